/*
 * Serializes RegionInfo values to and from JSON with Gson's streaming API. The factory hands out a
 * RegionInfoTypeAdapter only for the exact types RegionInfo and ImmutableRegionInfo. Writing walks
 * the accessors field by field, and reading feeds each recognized name into an ImmutableRegionInfo
 * builder before building it. Nested transit modes and paratransit data go through adapters
 * obtained from the same Gson instance, so any adapters registered there for ModeInfo and
 * ParatransitInfo apply. Unknown names are skipped, and the three boolean flags are always
 * written.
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

import elrilin.tripkit.routing.ModeInfo;

/**
 * Gson TypeAdapterFactory for RegionInfo type.
 */
public final class GsonAdaptersRegionInfo extends Object implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Exact raw-type comparison: a subclass of RegionInfo other than ImmutableRegionInfo gets
        // null, which tells Gson to consult its remaining factories.
        if (RegionInfoTypeAdapter.matchesType(type)) {
            return (TypeAdapter<T>) new RegionInfoTypeAdapter(gson);
        } else {
            return null;
        }
    }

    private static class RegionInfoTypeAdapter extends TypeAdapter<RegionInfo> {
        public final ModeInfo transitModesTypeSample = null;
        public final ParatransitInfo paratransitTypeSample = null;
        private final TypeAdapter<ModeInfo> transitModeAdapter;

        private final TypeAdapter<ParatransitInfo> paratransitAdapter;

        RegionInfoTypeAdapter(Gson gson) {
            super();
            // Delegate adapters are resolved once per adapter instance here, so the ModeInfo and
            // ParatransitInfo lookups are not repeated for each value.
            this.transitModeAdapter = gson.getAdapter(ModeInfo.class);
            this.paratransitAdapter = gson.getAdapter(ParatransitInfo.class);
        }

        static boolean matchesType(TypeToken<?> type) {
            Class<?> rawType = type.getRawType();
            return RegionInfo.class == rawType
                    || ImmutableRegionInfo.class == rawType;
        }

        @Override
        public void write(JsonWriter writer, RegionInfo value) throws IOException {
            writeRegionInfo(writer, value);
        }

        @Override
        public RegionInfo read(JsonReader reader) throws IOException {
            return readRegionInfo(reader);
        }

        public void writeRegionInfo(JsonWriter writer, RegionInfo instance) throws IOException {
            // A null RegionInfo becomes a JSON null rather than an empty object.
            if (instance == null) {
                writer.nullValue();
            } else {
                writeBody(writer, instance);
            }
        }

        public RegionInfo readRegionInfo(JsonReader reader) throws IOException {
            return readBody(reader);
        }

        private void writeBody(JsonWriter writer, RegionInfo instance) throws IOException {
            writer.beginObject();

            List<ModeInfo> optTransitModes = instance.transitModes();
            // An absent list differs from an empty one: null is written as a null entry only when
            // the writer serializes nulls, and otherwise the name is left out, while an empty list
            // is written as [].
            if (optTransitModes != null) {
                writer.name("transitModes");
                writer.beginArray();
                for (ModeInfo value : optTransitModes) {
                    transitModeAdapter.write(writer, value);
                }
                writer.endArray();
            } else if (writer.getSerializeNulls()) {
                writer.name("transitModes");
                writer.nullValue();
            }

            ParatransitInfo optParatransit = instance.paratransit();
            if (optParatransit != null) {
                writer.name("paratransit");
                paratransitAdapter.write(writer, optParatransit);
            } else if (writer.getSerializeNulls()) {
                writer.name("paratransit");
                writer.nullValue();
            }

            // The booleans have no null state, so these three names are written on every call
            // regardless of serializeNulls.
            writer.name("transitWheelchairAccessibility");
            writer.value(instance.transitWheelchairAccessibility());

            writer.name("streetWheelchairAccessibility");
            writer.value(instance.streetWheelchairAccessibility());

            writer.name("supportsConcessionPricing");
            writer.value(instance.supportsConcessionPricing());

            writer.endObject();
        }

        private RegionInfo readBody(JsonReader reader) throws IOException {
            // A top-level JSON null is consumed and read as a null RegionInfo instead of reaching
            // beginObject, which would throw.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            ImmutableRegionInfo.ImmutableRegionInfoBuilder builder = ImmutableRegionInfo.builder();
            reader.beginObject();
            while (reader.hasNext()) {
                readField(reader, builder);
            }
            reader.endObject();
            // build() requires no field; flags never read from JSON are filled with defaults
            // inside ImmutableRegionInfo's constructor.
            return builder.build();
        }

        private void readField(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            String fieldName = reader.nextName();
            // Dispatches first on the name's first character, then on the exact name; any name
            // that matches nothing, including a near miss such as paratransits, falls through to
            // skipValue so the reader stays aligned.
            switch (fieldName.charAt(0)) {
                case 'p':
                    if ("paratransit".equals(fieldName)) {
                        readParatransit(reader, builder);
                        return;
                    }
                    break;
                case 's':
                    if ("streetWheelchairAccessibility".equals(fieldName)) {
                        readStreetWheelchairAccessibility(reader, builder);
                        return;
                    }
                    if ("supportsConcessionPricing".equals(fieldName)) {
                        readSupportsConcessionPricing(reader, builder);
                        return;
                    }
                    break;
                case 't':
                    if ("transitModes".equals(fieldName)) {
                        readTransitModes(reader, builder);
                        return;
                    }
                    if ("transitWheelchairAccessibility".equals(fieldName)) {
                        readTransitWheelchairAccessibility(reader, builder);
                        return;
                    }
                    break;
                default:
                    break;
            }
            reader.skipValue();
        }

        private void readTransitModes(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            // A single non-array value is accepted as a one-element list.
            boolean arrayEmpty = true;
            // A JSON null leaves the builder's list unset, so the built value reports null for
            // transitModes.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else {
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The builder rejects a null element with a NullPointerException, so an
                        // array entry that the mode adapter reads as null aborts the whole read.
                        builder.addTransitMode(transitModeAdapter.read(reader));
                        arrayEmpty = false;
                    }
                    reader.endArray();
                } else {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        builder.addTransitMode(transitModeAdapter.read(reader));
                        arrayEmpty = false;
                    }
                }
                // Marks an empty array as present: for "transitModes": [] nothing was added, so
                // adding an empty collection creates the list and the built value holds an empty
                // list, not null.
                if (arrayEmpty) {
                    builder.addAllTransitModes(Collections.<ModeInfo>emptyList());
                }
            }
        }

        private void readParatransit(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            // A null paratransit value is consumed and the builder field stays null, the same
            // result as an absent key.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else {
                builder.setParatransit(paratransitAdapter.read(reader));
            }
        }

        private void readTransitWheelchairAccessibility(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            // nextBoolean accepts only a JSON true or false; a null or a string here makes the
            // reader throw.
            builder.setTransitWheelchairAccessibility(reader.nextBoolean());
        }

        private void readStreetWheelchairAccessibility(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            builder.setStreetWheelchairAccessibility(reader.nextBoolean());
        }

        private void readSupportsConcessionPricing(JsonReader reader, ImmutableRegionInfo.ImmutableRegionInfoBuilder builder) throws IOException {
            builder.setSupportsConcessionPricing(reader.nextBoolean());
        }
    }

    @Override
    public String toString() {
        // Names the handled type for debugging output.
        return "GsonAdaptersRegionInfo(RegionInfo)";
    }
}
