/*
 * Converts Provider values to and from JSON objects for Gson, with a single optional string field,
 * name. The factory answers only for Provider and ImmutableProvider; reads build an
 * ImmutableProvider, and writes emit one object.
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
public final class GsonAdaptersProvider implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (ProviderTypeAdapter.isSupported(type)) {
            // Builds a fresh adapter for each matching request; the cast holds because isSupported
            // only admits the two Provider types.
            return (TypeAdapter<T>) new ProviderTypeAdapter(gson);
        }

        // Returning null lets Gson fall through to its other factories for every other type.
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersProvider(Provider)";
    }

    @SuppressWarnings("unused") private static class ProviderTypeAdapter extends TypeAdapter<Provider> {

        /**
         * The Gson argument goes unused because name is read and written as a plain string with no
         * nested adapter.
         */
        ProviderTypeAdapter(Gson gson) {
        }

        static boolean isSupported(TypeToken<?> type) {
            return Provider.class == type.getRawType()
                    || ImmutableProvider.class == type.getRawType();
        }

        public void writeProvider(JsonWriter out, Provider value)
                throws java.io.IOException {
            // A null value becomes a JSON null rather than an empty object.
            if (value == null) {
                out.nullValue();
            } else {
                writeProviderFields(out, value);
            }
        }

        public Provider readProvider(JsonReader in) throws java.io.IOException {
            return readProviderFields(in);
        }

        private void writeProviderFields(JsonWriter out, Provider object)
                throws java.io.IOException {
            out.beginObject();
            String name = object.getName();
            // A null name is left out unless serializeNulls is set on the writer, giving either {}
            // or {"name":null}.
            if (name != null) {
                out.name("name");
                out.value(name);
            } else if (out.getSerializeNulls()) {
                out.name("name");
                out.nullValue();
            }
            out.endObject();
        }

        private Provider readProviderFields(JsonReader in)
                throws java.io.IOException {
            // A JSON null where the object should be yields a null Provider.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableProvider.Builder builder = ImmutableProvider.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            // The builder has no required fields, so build succeeds whatever was read; {} gives a
            // Provider whose name is null.
            return builder.build();
        }

        private void readField(JsonReader in, ImmutableProvider.Builder builder)
                throws java.io.IOException {
            String fieldName = in.nextName();
            // A zero-length name makes charAt(0) throw StringIndexOutOfBoundsException before the
            // unknown-name path is reached.
            switch (fieldName.charAt(0)) {
            case 'n':
                if ("name".equals(fieldName)) {
                    readName(in, builder);
                    return;
                }
                break;
            default:
                //noop
            }
            // Skips the value of any name other than name, so the loop can continue with the next
            // entry.
            in.skipValue();
        }

        private void readName(JsonReader in, ImmutableProvider.Builder builder)
                throws java.io.IOException {
            // An explicit null leaves name unset, which gives the same result as a null name.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setName(in.nextString());
        }

        @Override
        public void write(JsonWriter out, Provider value) throws java.io.IOException {
            writeProvider(out, value);
        }

        @Override
        public Provider read(JsonReader in)
                throws java.io.IOException {
            return readProvider(in);
        }
    }
}
