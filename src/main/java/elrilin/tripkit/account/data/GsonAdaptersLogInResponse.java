/*
 * Lets Gson write and read LogInResponse values as a JSON object with one optional userToken
 * string. create hands Gson an adapter only for LogInResponse or ImmutableLogInResponse and null
 * for any other type. Writing runs write, writeResponse, writeFields; reading runs read,
 * readResponse, then readField per property, filling an ImmutableLogInResponse builder, whose
 * build never fails because userToken may stay null.
 */
package elrilin.tripkit.account.data;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersLogInResponse implements TypeAdapterFactory {

    private static class LogInResponseTypeAdapter extends TypeAdapter<elrilin.tripkit.account.data.LogInResponse> {
        LogInResponseTypeAdapter(com.google.gson.Gson gson) {
        }

        static boolean isSupported(com.google.gson.reflect.TypeToken<?> type) {
            // Raw class match, so both the abstract type and the immutable subclass are handled
            // here.
            return type.getRawType() == elrilin.tripkit.account.data.LogInResponse.class
                    || type.getRawType() == elrilin.tripkit.account.data.ImmutableLogInResponse.class;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInResponse value) throws IOException {
            writeResponse(out, value);
        }

        public void writeResponse(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInResponse value) throws IOException {
            // A null response object is written as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            writeFields(out, value);
            out.endObject();
        }

        @Override
        public elrilin.tripkit.account.data.LogInResponse read(com.google.gson.stream.JsonReader in) throws IOException {
            return readResponse(in);
        }

        public elrilin.tripkit.account.data.LogInResponse readResponse(com.google.gson.stream.JsonReader in) throws IOException {
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableLogInResponse.LogInResponseBuilder builder = ImmutableLogInResponse.builder();
            in.beginObject();
            while (in.hasNext()) {
                readField(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void writeFields(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogInResponse instance) throws IOException {
            String userToken = instance.getUserToken();
            // A missing token omits the key entirely unless the writer was set to serialize nulls,
            // in which case it writes "userToken": null.
            if (userToken != null) {
                out.name("userToken");
                out.value(userToken);
            } else if (out.getSerializeNulls()) {
                out.name("userToken");
                out.nullValue();
            }
        }

        private void readField(com.google.gson.stream.JsonReader in, ImmutableLogInResponse.LogInResponseBuilder builder) throws IOException {
            String _name = in.nextName();
            // Only names starting with 'u' reach the full compare; any other property falls
            // through to skipValue.
            switch (_name.charAt(0)) {
                case 'u': {
                    if ("userToken".equals(_name)) {
                        readUserToken(in, builder);
                        return;
                    }
                    break;
                }
            }
            // Skipping unknown properties keeps parsing working when the server sends extra
            // fields.
            in.skipValue();
        }

        private void readUserToken(com.google.gson.stream.JsonReader in, ImmutableLogInResponse.LogInResponseBuilder builder) throws IOException {
            // A JSON null is consumed but not passed on, leaving the builder's token null; so
            // {"userToken":null} and {} both yield a response whose getUserToken returns null.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.setUserToken(in.nextString());
            }
        }
    }

    @Override
    public String toString() {
        return "GsonAdaptersLogInResponse(LogInResponse)";
    }

    @SuppressWarnings({"unchecked", "TypeParameterExplicitlyExtendsObject"})
    @Override
    public <T extends Object> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        if (LogInResponseTypeAdapter.isSupported(type)) {
            // The unchecked cast holds because isSupported already restricted T to these two
            // classes.
            return (TypeAdapter<T>) new LogInResponseTypeAdapter(gson);
        }
        return null;
    }

}
