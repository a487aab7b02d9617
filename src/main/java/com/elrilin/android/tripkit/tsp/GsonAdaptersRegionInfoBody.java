/*
 * Converts RegionInfoBody values to and from a JSON object holding a single region string. The
 * factory matches only RegionInfoBody and ImmutableRegionInfoBody exactly. Writing emits the
 * region accessor, and reading collects the region into an ImmutableRegionInfoBody builder whose
 * build() insists that it was set.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson TypeAdapterFactory for RegionInfoBody type.
 */
public final class GsonAdaptersRegionInfoBody extends Object implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (RegionInfoBodyTypeAdapter.matchesType(type)) {
            return (TypeAdapter<T>) new RegionInfoBodyTypeAdapter(gson);
        } else {
            return null;
        }
    }

    private static class RegionInfoBodyTypeAdapter extends TypeAdapter<RegionInfoBody> {
        RegionInfoBodyTypeAdapter(Gson gson) {
            super();
        }

        /**
         * Exact raw-type check, so other RegionInfoBody implementations are left to other
         * factories.
         */
        static boolean matchesType(TypeToken<?> type) {
            Class<?> rawType = type.getRawType();
            return RegionInfoBody.class == rawType
                    || ImmutableRegionInfoBody.class == rawType;
        }

        @Override
        public void write(JsonWriter writer, RegionInfoBody value) throws IOException {
            writeRegionInfoBody(writer, value);
        }

        @Override
        public RegionInfoBody read(JsonReader reader) throws IOException {
            return readRegionInfoBody(reader);
        }

        public void writeRegionInfoBody(JsonWriter writer, RegionInfoBody instance) throws IOException {
            // A null body is written as JSON null.
            if (instance == null) {
                writer.nullValue();
            } else {
                writeBody(writer, instance);
            }
        }

        public RegionInfoBody readRegionInfoBody(JsonReader reader) throws IOException {
            return readBody(reader);
        }

        private void writeBody(JsonWriter writer, RegionInfoBody instance) throws IOException {
            writer.beginObject();
            writer.name("region");
            // Writes region as given; if region() returned null, JsonWriter.value(String) would
            // emit a JSON null.
            writer.value(instance.region());
            writer.endObject();
        }

        private RegionInfoBody readBody(JsonReader reader) throws IOException {
            // A top-level JSON null reads back as a null body without requiring an object.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            ImmutableRegionInfoBody.ImmutableRegionInfoBodyBuilder builder = ImmutableRegionInfoBody.builder();
            reader.beginObject();
            while (reader.hasNext()) {
                readField(reader, builder);
            }
            reader.endObject();
            // Throws IllegalStateException when the object had no region key, for example {} or
            // {"other":1}, because the builder's init bit is still set.
            return builder.build();
        }

        private void readField(JsonReader reader, ImmutableRegionInfoBody.ImmutableRegionInfoBodyBuilder builder) throws IOException {
            String fieldName = reader.nextName();
            // Any key other than exactly region is skipped with skipValue; a repeated region key
            // overwrites the earlier value.
            switch (fieldName.charAt(0)) {
                case 'r':
                    if ("region".equals(fieldName)) {
                        readRegion(reader, builder);
                        return;
                    }
                    break;
                default:
                    break;
            }
            reader.skipValue();
        }

        private void readRegion(JsonReader reader, ImmutableRegionInfoBody.ImmutableRegionInfoBodyBuilder builder) throws IOException {
            // nextString accepts a string or a number token, so {"region":5} yields "5"; a JSON
            // null makes the reader throw instead.
            builder.setRegion(reader.nextString());
        }
    }

    @Override
    public String toString() {
        return "GsonAdaptersRegionInfoBody(RegionInfoBody)";
    }
}
