/*
 * Maps RegionInfoResponse to and from a JSON object with one regions array. The factory serves
 * only the exact types RegionInfoResponse and ImmutableRegionInfoResponse. Each region element is
 * written and read through the RegionInfo adapter that the same Gson instance supplies, so
 * RegionInfo's own serialization rules apply inside the array. Reading fills an
 * ImmutableRegionInfoResponse builder and skips unknown keys.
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
import java.util.Collections;
import java.util.List;

/**
 * Gson TypeAdapterFactory for RegionInfoResponse type.
 */
public final class GsonAdaptersRegionInfoResponse extends Object implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Any other type yields null so Gson keeps searching its other factories.
        if (RegionInfoResponseTypeAdapter.matchesType(type)) {
            return (TypeAdapter<T>) new RegionInfoResponseTypeAdapter(gson);
        } else {
            return null;
        }
    }

    private static class RegionInfoResponseTypeAdapter extends TypeAdapter<RegionInfoResponse> {
        public final RegionInfo regionsTypeSample = null;
        private final TypeAdapter<RegionInfo> regionInfoAdapter;

        RegionInfoResponseTypeAdapter(Gson gson) {
            super();
            // Resolved once when the adapter is built; which RegionInfo adapter comes back depends
            // on how this Gson instance was configured.
            this.regionInfoAdapter = gson.getAdapter(RegionInfo.class);
        }

        static boolean matchesType(TypeToken<?> type) {
            Class<?> rawType = type.getRawType();
            return RegionInfoResponse.class == rawType
                    || ImmutableRegionInfoResponse.class == rawType;
        }

        @Override
        public void write(JsonWriter writer, RegionInfoResponse value) throws IOException {
            writeRegionInfoResponse(writer, value);
        }

        @Override
        public RegionInfoResponse read(JsonReader reader) throws IOException {
            return readRegionInfoResponse(reader);
        }

        public void writeRegionInfoResponse(JsonWriter writer, RegionInfoResponse instance) throws IOException {
            // A null instance becomes JSON null.
            if (instance == null) {
                writer.nullValue();
            } else {
                writeBody(writer, instance);
            }
        }

        public RegionInfoResponse readRegionInfoResponse(JsonReader reader) throws IOException {
            return readBody(reader);
        }

        private void writeBody(JsonWriter writer, RegionInfoResponse instance) throws IOException {
            writer.beginObject();

            List<RegionInfo> regions = instance.regions();
            // A null regions list is written as "regions": null only under serializeNulls;
            // otherwise the key is omitted, so readers cannot tell it from a response that never
            // had the key.
            if (regions != null) {
                writer.name("regions");
                writer.beginArray();
                for (RegionInfo value : regions) {
                    // Each element goes through the RegionInfo adapter, so a null entry is handed
                    // to that adapter as it is.
                    regionInfoAdapter.write(writer, value);
                }
                writer.endArray();
            } else if (writer.getSerializeNulls()) {
                writer.name("regions");
                writer.nullValue();
            }

            writer.endObject();
        }

        private RegionInfoResponse readBody(JsonReader reader) throws IOException {
            // A top-level null reads as a null response.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            ImmutableRegionInfoResponse.ImmutableRegionInfoResponseBuilder builder = ImmutableRegionInfoResponse.builder();
            reader.beginObject();
            while (reader.hasNext()) {
                readField(reader, builder);
            }
            reader.endObject();
            return builder.build();
        }

        private void readField(JsonReader reader, ImmutableRegionInfoResponse.ImmutableRegionInfoResponseBuilder builder) throws IOException {
            String fieldName = reader.nextName();
            // Only the exact key regions is read; every other key, whatever its first character,
            // is consumed by skipValue.
            switch (fieldName.charAt(0)) {
                case 'r':
                    if ("regions".equals(fieldName)) {
                        readRegions(reader, builder);
                        return;
                    }
                    break;
                default:
                    break;
            }
            reader.skipValue();
        }

        private void readRegions(JsonReader reader, ImmutableRegionInfoResponse.ImmutableRegionInfoResponseBuilder builder) throws IOException {
            // A single non-array value is accepted as a one-element list.
            boolean arrayEmpty = true;
            // A JSON null leaves regions unset on the builder rather than empty.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else {
                // Example: [r1, r2] adds two regions, a lone {...} adds one, and [] adds none and
                // reaches the arrayEmpty branch.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        builder.addRegion(regionInfoAdapter.read(reader));
                        arrayEmpty = false;
                    }
                    reader.endArray();
                } else {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        builder.addRegion(regionInfoAdapter.read(reader));
                        arrayEmpty = false;
                    }
                }
                // An empty array is passed on as an explicit empty collection, unlike the JSON
                // null case, where no builder call is made at all.
                if (arrayEmpty) {
                    builder.addAllRegions(Collections.<RegionInfo>emptyList());
                }
            }
        }
    }

    @Override
    public String toString() {
        // Debug label naming the handled type.
        return "GsonAdaptersRegionInfoResponse(RegionInfoResponse)";
    }
}
