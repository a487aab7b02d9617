/*
 * Gson adapter factory that reads and writes PayLoad as a JSON object with region, name and code
 * keys. create hands out a PayLoadTypeAdapter only for PayLoad or ImmutablePayLoad. Writing reads
 * the interface accessors. Reading feeds each known key into an ImmutablePayLoad.Builder and lets
 * build() enforce the required fields.
 */
package elrilin.tripgo.data.stops;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersPayLoad implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson consults its
        // other factories.
        if (PayLoadTypeAdapter.isPayLoadType(type)) return (TypeAdapter<T>) new PayLoadTypeAdapter(gson);
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersPayLoad(PayLoad)";
    }

    private static class PayLoadTypeAdapter extends TypeAdapter<PayLoad> {
        PayLoadTypeAdapter(Gson gson) {
        }

        static boolean isPayLoadType(TypeToken<?> type) {
            return (PayLoad.class == type.getRawType()) || (ImmutablePayLoad.class == type.getRawType());
        }

        public void writePayLoad(JsonWriter out, PayLoad value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeFields(out, value);
            }
        }

        @Override
        public void write(JsonWriter out, PayLoad value) throws IOException {
            writePayLoad(out, value);
        }

        public PayLoad readPayLoad(JsonReader in) throws IOException {
            return readPayLoadObject(in);
        }

        @Override
        public PayLoad read(JsonReader in) throws IOException {
            return readPayLoad(in);
        }

        /**
         * region and code are always written; name is left out when null unless the writer is set
         * to serialize nulls.
         */
        private void writeFields(JsonWriter out, PayLoad model) throws IOException {
            out.beginObject();
            out.name("region");
            out.value(model.region());
            String name = model.name();
            if (name != null) {
                out.name("name");
                out.value(name);
            } else if (out.getSerializeNulls()) {
                out.name("name");
                out.nullValue();
            }
            out.name("code");
            out.value(model.code());
            out.endObject();
        }

        /**
         * A JSON null yields a null PayLoad. A missing region or code makes builder.build() throw
         * IllegalStateException.
         */
        private PayLoad readPayLoadObject(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutablePayLoad.Builder builder = ImmutablePayLoad.builder();
            in.beginObject();
            while (in.hasNext()) readField(in, builder);
            in.endObject();
            return builder.build();
        }

        private void readField(JsonReader in, ImmutablePayLoad.Builder builder) throws IOException {
            String fieldName = in.nextName();
            // Switches on the first letter and then checks the whole key. Any key that does not
            // match exactly falls through to skipValue, so unknown fields are ignored.
            switch (fieldName.charAt(0)) {
                case 'n':
                    if ("name".equals(fieldName)) {
                        readName(in, builder);
                        return;
                    }
                    break;
                case 'r':
                    if ("region".equals(fieldName)) {
                        readRegion(in, builder);
                        return;
                    }
                    break;
                case 'c':
                    if ("code".equals(fieldName)) {
                        readCode(in, builder);
                        return;
                    }
                    break;
            }
            in.skipValue();
        }

        private void readRegion(JsonReader in, ImmutablePayLoad.Builder builder) throws IOException {
            // nextString throws if the value is JSON null, whereas name accepts null.
            builder.region(in.nextString());
        }

        private void readName(JsonReader in, ImmutablePayLoad.Builder builder) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.name(in.nextString());
            }
        }

        private void readCode(JsonReader in, ImmutablePayLoad.Builder builder) throws IOException {
            builder.code(in.nextString());
        }
    }
}
