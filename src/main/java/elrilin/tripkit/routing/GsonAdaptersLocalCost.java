/*
 * Converts LocalCost values to and from JSON objects for Gson. The factory answers only for
 * LocalCost and ImmutableLocalCost, handing back an adapter that writes five named fields and
 * reads them back into an ImmutableLocalCost builder. Reading runs from read to
 * readLocalCostFields, then readField, then one per-field reader; writing runs from write to
 * writeLocalCost, then writeLocalCostFields. Float and accuracy values go through adapters looked
 * up from the same Gson instance when the adapter is built.
 */
package elrilin.tripkit.routing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Gson adapters.
 */
public final class GsonAdaptersLocalCost implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (LocalCostTypeAdapter.isSupported(type)) {
            // A new adapter is built on every matching request; the unchecked cast holds because
            // isSupported only passes the two LocalCost types.
            return (TypeAdapter<T>) new LocalCostTypeAdapter(gson);
        }

        // Null tells Gson this factory does not handle the type, so Gson moves on to its other
        // factories.
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersLocalCost(LocalCost)";
    }

    @SuppressWarnings("unused") private static class LocalCostTypeAdapter extends TypeAdapter<LocalCost> {
        // Typed placeholders for the attribute types; never read.
        public final Float minCostTypeSample = null;
        public final Float maxCostTypeSample = null;
        public final LocalCostAccuracy accuracyTypeSample = null;
        /**
         * Adapters for the nested values are fetched once from the Gson passed to the constructor,
         * so that instance's settings apply to minCost, maxCost and accuracy.
         */
        private final TypeAdapter<Float> minCostAdapter;
        private final TypeAdapter<Float> maxCostAdapter;
        private final TypeAdapter<LocalCostAccuracy> accuracyAdapter;

        LocalCostTypeAdapter(Gson gson) {
            this.minCostAdapter = gson.getAdapter(Float.class);
            this.maxCostAdapter = gson.getAdapter(Float.class);
            this.accuracyAdapter = gson.getAdapter(LocalCostAccuracy.class);
        }

        static boolean isSupported(TypeToken<?> type) {
            // Compares raw types exactly, so requests for LocalCost and for ImmutableLocalCost
            // both get this adapter, but any other subclass does not.
            return LocalCost.class == type.getRawType()
                    || ImmutableLocalCost.class == type.getRawType();
        }

        public void writeLocalCost(JsonWriter out, LocalCost value)
                throws java.io.IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeLocalCostFields(out, value);
            }
        }

        public LocalCost readLocalCost(JsonReader in) throws java.io.IOException {
            return readLocalCostFields(in);
        }

        private void writeLocalCostFields(JsonWriter out, LocalCost object)
                throws java.io.IOException {
            out.beginObject();
            Float minCost = object.getMinCost();
            // Optional bounds are left out when null unless the writer has serializeNulls turned
            // on, in which case the key is written with an explicit null.
            if (minCost != null) {
                out.name("minCost");
                minCostAdapter.write(out, minCost);
            } else if (out.getSerializeNulls()) {
                out.name("minCost");
                out.nullValue();
            }
            Float maxCost = object.getMaxCost();
            if (maxCost != null) {
                out.name("maxCost");
                maxCostAdapter.write(out, maxCost);
            } else if (out.getSerializeNulls()) {
                out.name("maxCost");
                out.nullValue();
            }
            // cost, accuracy and currency are written without a null check because the builder
            // requires all three when reading them back.
            out.name("cost");
            out.value(object.getCost());
            out.name("accuracy");
            accuracyAdapter.write(out, object.getAccuracy());
            out.name("currency");
            out.value(object.getCurrency());
            out.endObject();
        }

        private LocalCost readLocalCostFields(JsonReader in)
                throws java.io.IOException {
            // A JSON null in place of the object reads as a null LocalCost instead of an empty
            // builder.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableLocalCost.Builder builder = ImmutableLocalCost.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            // build throws IllegalStateException listing the required fields that never appeared;
            // for example, {"cost": 3.5} on its own fails naming accuracy and currency.
            return builder.build();
        }

        private void readField(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            String fieldName = in.nextName();
            // Dispatches on the first character before comparing whole names, so a name of zero
            // length makes charAt(0) throw StringIndexOutOfBoundsException.
            switch (fieldName.charAt(0)) {
            case 'm':
                if ("minCost".equals(fieldName)) {
                    readMinCost(in, builder);
                    return;
                }
                if ("maxCost".equals(fieldName)) {
                    readMaxCost(in, builder);
                    return;
                }
                break;
            case 'c':
                if ("cost".equals(fieldName)) {
                    readCostValue(in, builder);
                    return;
                }
                if ("currency".equals(fieldName)) {
                    readCurrency(in, builder);
                    return;
                }
                break;
            case 'a':
                if ("accuracy".equals(fieldName)) {
                    readAccuracy(in, builder);
                    return;
                }
                break;
            default:
                //noop
            }
            // Unknown names, and names that share a first letter with a known one but do not match
            // it, land here, so their values are skipped and the reader stays on the next name.
            in.skipValue();
        }

        private void readMinCost(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            // An explicit null leaves minCost unset, which the builder keeps as null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setMinCost(minCostAdapter.read(in));
        }

        private void readMaxCost(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setMaxCost(maxCostAdapter.read(in));
        }

        private void readCostValue(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            // There is no null check here, so a JSON null makes nextDouble throw; the double is
            // narrowed to float.
            builder.setCost((float) in.nextDouble());
        }

        private void readAccuracy(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            // setAccuracy rejects a null result with NullPointerException naming accuracy.
            builder.setAccuracy(accuracyAdapter.read(in));
        }

        private void readCurrency(JsonReader in, ImmutableLocalCost.Builder builder)
                throws java.io.IOException {
            // nextString also accepts a JSON number and returns its text, while a JSON null
            // throws.
            builder.setCurrency(in.nextString());
        }

        @Override
        public void write(JsonWriter out, LocalCost value) throws java.io.IOException {
            writeLocalCost(out, value);
        }

        @Override
        public LocalCost read(JsonReader in)
                throws java.io.IOException {
            return readLocalCost(in);
        }
    }
}
