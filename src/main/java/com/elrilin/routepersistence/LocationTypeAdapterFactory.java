/*
 * Registered with Gson, it handles only values typed as Location, wrapping the adapters Gson would
 * otherwise use. On writing, it tags a ScheduledStop with a marker field. On reading, it picks the
 * stop adapter or the plain Location adapter by that marker.
 */
package com.elrilin.routepersistence;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets a stored Location come back as the kind it was: a ScheduledStop is written with
 * "storedAs": "stop" and read back as one.
 */
public class LocationTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null passes every other type on to Gson's other factories, ScheduledStop
        // included when asked for directly, so a field declared as ScheduledStop gets no marker.
        if (type.getRawType() != Location.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so these adapters don't loop back into the one
        // being built.
        final TypeAdapter<Location> location = gson.getDelegateAdapter(this, TypeToken.get(Location.class));
        final TypeAdapter<ScheduledStop> stop = gson.getDelegateAdapter(this, TypeToken.get(ScheduledStop.class));
        final TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
        return (TypeAdapter<T>) new TypeAdapter<Location>() {
            @Override
            public void write(JsonWriter out, Location value) throws IOException {
                if (value instanceof ScheduledStop) {
                    // Written as a tree first so that the marker can be added beside the stop's
                    // own fields.
                    JsonObject tree = stop.toJsonTree((ScheduledStop) value).getAsJsonObject();
                    tree.addProperty("storedAs", "stop");
                    json.write(out, tree);
                } else {
                    location.write(out, value);
                }
            }

            @Override
            public Location read(JsonReader in) throws IOException {
                JsonElement tree = json.read(in);
                if (tree == null || tree.isJsonNull()) {
                    return null;
                }
                // The marker is taken out before the delegate parses the object; getAsJsonObject
                // throws IllegalStateException when the stored value is not an object.
                JsonElement storedAs = tree.getAsJsonObject().remove("storedAs");
                // A missing marker, or any value other than "stop", reads back as a plain
                // Location.
                if (storedAs != null && "stop".equals(storedAs.getAsString())) {
                    return stop.fromJsonTree(tree);
                }
                return location.fromJsonTree(tree);
            }
        };
    }
}
