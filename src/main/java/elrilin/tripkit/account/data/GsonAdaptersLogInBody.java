/*
 * Lets Gson write and read LogInBody values as a JSON object holding password and username
 * strings. Gson calls create for each type it meets, and this factory answers with an adapter only
 * for LogInBody or ImmutableLogInBody, returning null otherwise so Gson tries its other factories.
 * Writing runs write, writeBody, writeFields; reading runs read, readBody, then readField once per
 * JSON property, each filling an ImmutableLogInBody builder whose build produces the value.
 */
package elrilin.tripkit.account.data;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersLogInBody implements TypeAdapterFactory {

    private static class LogInBodyTypeAdapter extends TypeAdapter<elrilin.tripkit.account.data.LogInBody> {
        /**
         * The Gson argument is not stored, since both fields are plain strings and need no nested
         * adapters.
         */
        LogInBodyTypeAdapter(com.google.gson.Gson gson) {
        }

        /**
         * Compares raw classes only, so the abstract type and its immutable subclass share this
         * adapter.
         */
        static boolean isSupported(com.google.gson.reflect.TypeToken<?> type) {
            return type.getRawType() == elrilin.tripkit.account.data.LogInBody.class
                    || type.getRawType() == elrilin.tripkit.account.data.ImmutableLogInBody.class;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInBody value) throws IOException {
            writeBody(out, value);
        }

        public void writeBody(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInBody value) throws IOException {
            // A null LogInBody becomes a JSON null rather than an object.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            writeFields(out, value);
            out.endObject();
        }

        @Override
        public elrilin.tripkit.account.data.LogInBody read(com.google.gson.stream.JsonReader in) throws IOException {
            return readBody(in);
        }

        public elrilin.tripkit.account.data.LogInBody readBody(com.google.gson.stream.JsonReader in) throws IOException {
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableLogInBody.LogInBodyBuilder builder = ImmutableLogInBody.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            // build throws IllegalStateException when password or username never appeared in the
            // JSON, because the builder marks both as required.
            return builder.build();
        }

        private void writeFields(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInBody instance) throws IOException {
            out.name("password");
            out.value(instance.getPassword());
            out.name("username");
            out.value(instance.getUsername());
        }

        private void readField(com.google.gson.stream.JsonReader in, ImmutableLogInBody.LogInBodyBuilder builder) throws IOException {
            String _name = in.nextName();
            // The first character acts as a quick filter before the full name check; a name like
            // "port" passes the switch, fails equals, and falls through to the skip.
            switch (_name.charAt(0)) {
                case 'p': {
                    if ("password".equals(_name)) {
                        readPassword(in, builder);
                        return;
                    }
                    break;
                }
                case 'u': {
                    if ("username".equals(_name)) {
                        readUsername(in, builder);
                        return;
                    }
                    break;
                }
            }
            // Unknown properties are skipped so extra fields do not break parsing; a repeated
            // known name just overwrites the earlier builder value.
            in.skipValue();
        }

        private void readPassword(com.google.gson.stream.JsonReader in, ImmutableLogInBody.LogInBodyBuilder builder) throws IOException {
            // nextString throws on a JSON null, so a null password stops reading with an exception
            // instead of leaving the field unset.
            builder.setPassword(in.nextString());
        }

        private void readUsername(com.google.gson.stream.JsonReader in, ImmutableLogInBody.LogInBodyBuilder builder) throws IOException {
            builder.setUsername(in.nextString());
        }
    }

    @Override
    public String toString() {
        return "GsonAdaptersLogInBody(LogInBody)";
    }

    @SuppressWarnings({"unchecked", "TypeParameterExplicitlyExtendsObject"})
    @Override
    public <T extends Object> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        if (LogInBodyTypeAdapter.isSupported(type)) {
            return (TypeAdapter<T>) new LogInBodyTypeAdapter(gson);
        }
        return null;
    }

}
