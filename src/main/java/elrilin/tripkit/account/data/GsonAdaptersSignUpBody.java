/*
 * Lets Gson write and read SignUpBody values as a JSON object holding password and username
 * strings. For each type Gson asks about, create returns an adapter only when the raw class is
 * SignUpBody or ImmutableSignUpBody, and null otherwise. Serializing goes write, writeBody,
 * writeFields; deserializing goes read, readBody, then readField for each property, collecting
 * values in an ImmutableSignUpBody builder that build turns into the final value.
 */
package elrilin.tripkit.account.data;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersSignUpBody implements TypeAdapterFactory {

    private static class SignUpBodyTypeAdapter extends TypeAdapter<elrilin.tripkit.account.data.SignUpBody> {
        /**
         * The Gson instance is ignored; both fields are strings and need no delegate adapters.
         */
        SignUpBodyTypeAdapter(com.google.gson.Gson gson) {
        }

        static boolean isSupported(com.google.gson.reflect.TypeToken<?> type) {
            return type.getRawType() == elrilin.tripkit.account.data.SignUpBody.class
                    || type.getRawType() == elrilin.tripkit.account.data.ImmutableSignUpBody.class;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.SignUpBody value) throws IOException {
            writeBody(out, value);
        }

        public void writeBody(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.SignUpBody value) throws IOException {
            // A null SignUpBody is emitted as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            writeFields(out, value);
            out.endObject();
        }

        @Override
        public elrilin.tripkit.account.data.SignUpBody read(com.google.gson.stream.JsonReader in) throws IOException {
            return readBody(in);
        }

        public elrilin.tripkit.account.data.SignUpBody readBody(com.google.gson.stream.JsonReader in) throws IOException {
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableSignUpBody.SignUpBodyBuilder builder = ImmutableSignUpBody.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            // Throws IllegalStateException naming whichever of password and username was absent,
            // e.g. {"username":"a"} fails listing [password].
            return builder.build();
        }

        private void writeFields(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.SignUpBody instance) throws IOException {
            // Keys are written in a fixed order, password then username.
            out.name("password");
            out.value(instance.getPassword());
            out.name("username");
            out.value(instance.getUsername());
        }

        private void readField(com.google.gson.stream.JsonReader in, ImmutableSignUpBody.SignUpBodyBuilder builder) throws IOException {
            String _name = in.nextName();
            // Switching on the first character narrows the candidates before the exact equals; a
            // near miss such as "user" falls through to skipValue.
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
            // Unrecognized properties are skipped, and a duplicate known name overwrites the value
            // read earlier.
            in.skipValue();
        }

        private void readPassword(com.google.gson.stream.JsonReader in, ImmutableSignUpBody.SignUpBodyBuilder builder) throws IOException {
            builder.setPassword(in.nextString());
        }

        private void readUsername(com.google.gson.stream.JsonReader in, ImmutableSignUpBody.SignUpBodyBuilder builder) throws IOException {
            // nextString throws on a JSON null, so a null username aborts reading rather than
            // reaching the builder's own null check.
            builder.setUsername(in.nextString());
        }
    }

    @Override
    public String toString() {
        return "GsonAdaptersSignUpBody(SignUpBody)";
    }

    @SuppressWarnings({"unchecked", "TypeParameterExplicitlyExtendsObject"})
    @Override
    public <T extends Object> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        if (SignUpBodyTypeAdapter.isSupported(type)) {
            return (TypeAdapter<T>) new SignUpBodyTypeAdapter(gson);
        }
        return null;
    }

}
