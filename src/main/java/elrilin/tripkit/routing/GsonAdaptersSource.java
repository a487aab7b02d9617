/*
 * Converts Source values to and from JSON objects for Gson, with two optional fields: the
 * disclaimer string and a nested provider object. The factory answers only for Source and
 * ImmutableSource. The nested provider is written and read through the adapter Gson supplies for
 * Provider, so the shape of the provider JSON is whatever that adapter produces.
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
public final class GsonAdaptersSource implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (SourceTypeAdapter.isSupported(type)) {
            // A new adapter is built for each matching request; the cast holds because isSupported
            // admits only the two Source types.
            return (TypeAdapter<T>) new SourceTypeAdapter(gson);
        }

        // Null hands every other type back to Gson's remaining factories.
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersSource(Source)";
    }

    @SuppressWarnings("unused") private static class SourceTypeAdapter extends TypeAdapter<Source> {
        // Typed placeholder for the provider attribute type; never read.
        public final Provider providerTypeSample = null;
        /**
         * Looked up once at construction; Gson resolves it from its own registered factories.
         */
        private final TypeAdapter<Provider> providerAdapter;

        SourceTypeAdapter(Gson gson) {
            this.providerAdapter = gson.getAdapter(Provider.class);
        }

        static boolean isSupported(TypeToken<?> type) {
            // Exact raw-type comparison, so only requests for Source or ImmutableSource reach this
            // adapter.
            return Source.class == type.getRawType()
                    || ImmutableSource.class == type.getRawType();
        }

        public void writeSource(JsonWriter out, Source value)
                throws java.io.IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeSourceFields(out, value);
            }
        }

        public Source readSource(JsonReader in) throws java.io.IOException {
            return readSourceFields(in);
        }

        private void writeSourceFields(JsonWriter out, Source object)
                throws java.io.IOException {
            out.beginObject();
            String disclaimer = object.getDisclaimer();
            // Each optional field is left out when null unless serializeNulls is set; by default,
            // a Source with neither field writes {}.
            if (disclaimer != null) {
                out.name("disclaimer");
                out.value(disclaimer);
            } else if (out.getSerializeNulls()) {
                out.name("disclaimer");
                out.nullValue();
            }
            Provider provider = object.getProvider();
            if (provider != null) {
                out.name("provider");
                // The nested object is written by providerAdapter, so changing how Provider
                // serializes changes this output too.
                providerAdapter.write(out, provider);
            } else if (out.getSerializeNulls()) {
                out.name("provider");
                out.nullValue();
            }
            out.endObject();
        }

        private Source readSourceFields(JsonReader in)
                throws java.io.IOException {
            // A JSON null in place of the object reads as a null Source.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableSource.Builder builder = ImmutableSource.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void readField(JsonReader in, ImmutableSource.Builder builder)
                throws java.io.IOException {
            String fieldName = in.nextName();
            // Dispatches on the first character; a zero-length name throws
            // StringIndexOutOfBoundsException from charAt(0).
            switch (fieldName.charAt(0)) {
            case 'd':
                if ("disclaimer".equals(fieldName)) {
                    readDisclaimer(in, builder);
                    return;
                }
                break;
            case 'p':
                if ("provider".equals(fieldName)) {
                    readProviderValue(in, builder);
                    return;
                }
                break;
            default:
                //noop
            }
            // Values under any other name are skipped, which keeps the reader positioned at the
            // next name.
            in.skipValue();
        }

        private void readDisclaimer(JsonReader in, ImmutableSource.Builder builder)
                throws java.io.IOException {
            // An explicit null leaves disclaimer unset.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setDisclaimer(in.nextString());
        }

        private void readProviderValue(JsonReader in,
            ImmutableSource.Builder builder) throws java.io.IOException {
            // Null is consumed here so providerAdapter only ever sees a real value; the provider
            // then stays unset.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setProvider(providerAdapter.read(in));
        }

        @Override
        public void write(JsonWriter out, Source value) throws java.io.IOException {
            writeSource(out, value);
        }

        @Override
        public Source read(JsonReader in)
                throws java.io.IOException {
            return readSource(in);
        }
    }
}
