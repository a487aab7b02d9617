/*
 * Converts car parks to and from JSON for Gson. create hands out one adapter that serves both
 * CarPark and ImmutableCarPark. That adapter always writes all five fields, and it reads through a
 * JSON tree into the ImmutableCarPark builder. Reading the whole object first lets the fields
 * arrive in any order, and lets the optional counts be tested with has.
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

/**
 * Reads and writes {@link CarPark} as {"identifier", "name", "totalSpaces", "availableSpaces",
 * "lastUpdate"}, building ImmutableCarPark.
 */
public final class GsonAdaptersCarPark implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson that this factory does not handle the type, so Gson asks the
        // next factory.
        if (type.getRawType() != CarPark.class && type.getRawType() != ImmutableCarPark.class) {
            return null;
        }
        final TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
        return (TypeAdapter<T>) new TypeAdapter<CarPark>() {
            @Override
            public void write(JsonWriter out, CarPark value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("identifier").value(value.getIdentifier());
                out.name("name").value(value.getName());
                out.name("totalSpaces").value(value.getTotalSpaces());
                out.name("availableSpaces").value(value.getAvailableSpaces());
                out.name("lastUpdate").value(value.getLastUpdate());
                out.endObject();
            }

            @Override
            public CarPark read(JsonReader in) throws IOException {
                JsonElement tree = json.read(in);
                // A JSON null becomes a null car park rather than an error.
                if (tree == null || tree.isJsonNull()) {
                    return null;
                }
                JsonObject object = tree.getAsJsonObject();
                // Identifier and name must be present. A missing key makes get return null, the
                // getAsString call on it then throws, and the whole read fails.
                ImmutableCarPark.CarParkBuilder builder = ImmutableCarPark.builder()
                        .setIdentifier(object.get("identifier").getAsString())
                        .setName(object.get("name").getAsString());
                // The counts and the timestamp are optional; when a key is absent, the builder
                // keeps whatever value it starts with.
                if (object.has("totalSpaces")) {
                    builder.setTotalSpaces(object.get("totalSpaces").getAsInt());
                }
                if (object.has("availableSpaces")) {
                    builder.setAvailableSpaces(object.get("availableSpaces").getAsInt());
                }
                if (object.has("lastUpdate")) {
                    builder.setLastUpdate(object.get("lastUpdate").getAsLong());
                }
                return builder.build();
            }
        };
    }
}
