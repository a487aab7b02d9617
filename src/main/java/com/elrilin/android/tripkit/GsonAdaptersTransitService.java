/*
 * Converts transit services to and from JSON for Gson, serving both TransitService and
 * ImmutableTransitService with one adapter. Route shapes and vehicles are handed to the adapters
 * Gson already has for RouteShape and RealtimeVehicle. Those adapters are fetched once, when the
 * factory is asked, and are shared by write and read. Reading first loads the whole object as a
 * tree, so keys can come in any order, and every key is optional.
 */
package com.elrilin.android.tripkit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

/**
 * Reads and writes {@link TransitService} with the field names of a service response, building
 * ImmutableTransitService.
 */
public final class GsonAdaptersTransitService implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != TransitService.class && type.getRawType() != ImmutableTransitService.class) {
            return null;
        }
        // Looked up here, outside the adapter, so each read or write reuses the same three
        // adapters instead of asking Gson every time.
        final TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
        final TypeAdapter<RouteShape> shape = gson.getAdapter(RouteShape.class);
        final TypeAdapter<RealtimeVehicle> vehicle = gson.getAdapter(RealtimeVehicle.class);
        return (TypeAdapter<T>) new TypeAdapter<TransitService>() {
            @Override
            public void write(JsonWriter out, TransitService value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("shapes").beginArray();
                for (RouteShape item : value.getShapes()) {
                    shape.write(out, item);
                }
                out.endArray();
                out.name("realTimeStatus").value(value.getRealTimeStatus());
                // The key is left out entirely when there is no vehicle; read treats a missing key
                // the same as having no vehicle.
                if (value.getRealtimeVehicle() != null) {
                    out.name("realtimeVehicle");
                    vehicle.write(out, value.getRealtimeVehicle());
                }
                // The key is singular while the getter is plural. read uses the same singular key,
                // so written output reads back in.
                out.name("realtimeAlternativeVehicle").beginArray();
                for (RealtimeVehicle item : value.getRealtimeAlternativeVehicles()) {
                    vehicle.write(out, item);
                }
                out.endArray();
                out.endObject();
            }

            @Override
            public TransitService read(JsonReader in) throws IOException {
                JsonElement tree = json.read(in);
                if (tree == null || tree.isJsonNull()) {
                    return null;
                }
                JsonObject object = tree.getAsJsonObject();
                ImmutableTransitService.TransitServiceBuilder builder = ImmutableTransitService.builder();
                if (object.has("shapes")) {
                    for (JsonElement item : object.getAsJsonArray("shapes")) {
                        // fromJsonTree converts an element that is already parsed, so the shape
                        // adapter never reads the stream itself.
                        builder.addShape(shape.fromJsonTree(item));
                    }
                }
                // A missing status leaves the builder's own starting value.
                if (object.has("realTimeStatus")) {
                    builder.setRealTimeStatus(object.get("realTimeStatus").getAsString());
                }
                if (object.has("realtimeVehicle")) {
                    builder.setRealtimeVehicle(vehicle.fromJsonTree(object.get("realtimeVehicle")));
                }
                // Each listed vehicle is added in array order; a missing key leaves the list as
                // the builder starts it.
                if (object.has("realtimeAlternativeVehicle")) {
                    for (JsonElement item : object.getAsJsonArray("realtimeAlternativeVehicle")) {
                        builder.addRealtimeAlternativeVehicle(vehicle.fromJsonTree(item));
                    }
                }
                return builder.build();
            }
        };
    }
}
