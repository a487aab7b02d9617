/*
 * Lets Gson handle LogOutResponse, a type with no attributes: writing emits an empty JSON object
 * and reading discards whatever value arrives. create supplies this adapter only for
 * LogOutResponse or ImmutableLogOutResponse and returns null for other types so Gson keeps
 * searching.
 */
package elrilin.tripkit.account.data;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersLogOutResponse implements TypeAdapterFactory {

    private static class LogOutResponseTypeAdapter extends TypeAdapter<elrilin.tripkit.account.data.LogOutResponse> {
        LogOutResponseTypeAdapter(com.google.gson.Gson gson) {
        }

        static boolean isSupported(com.google.gson.reflect.TypeToken<?> type) {
            // Raw class comparison covers the abstract type and its immutable subclass alike.
            return type.getRawType() == elrilin.tripkit.account.data.LogOutResponse.class
                    || type.getRawType() == elrilin.tripkit.account.data.ImmutableLogOutResponse.class;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogOutResponse value) throws IOException {
            writeResponse(out, value);
        }

        public void writeResponse(com.google.gson.stream.JsonWriter out, elrilin.tripkit.account.data.LogOutResponse value) throws IOException {
            // A null response is written as JSON null instead of {}.
            if (value == null) {
                out.nullValue();
                return;
            }
            // No fields are written, so every non-null value serializes to {}.
            out.beginObject();
            out.endObject();
        }

        @Override
        public elrilin.tripkit.account.data.LogOutResponse read(com.google.gson.stream.JsonReader in) throws IOException {
            return readResponse(in);
        }

        public elrilin.tripkit.account.data.LogOutResponse readResponse(com.google.gson.stream.JsonReader in) throws IOException {
            // Only a JSON null produces a null result; anything else yields a built instance.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Because skipValue accepts any token, a body that is an array, string or number also
            // yields an empty LogOutResponse instead of an error.
            ImmutableLogOutResponse.LogOutResponseBuilder builder = ImmutableLogOutResponse.builder();
            // The response has no attributes, so the whole object is skipped.
            in.skipValue();
            return builder.build();
        }
    }

    @Override
    public String toString() {
        return "GsonAdaptersLogOutResponse(LogOutResponse)";
    }

    @SuppressWarnings({"unchecked", "TypeParameterExplicitlyExtendsObject"})
    @Override
    public <T extends Object> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        if (LogOutResponseTypeAdapter.isSupported(type)) {
            return (TypeAdapter<T>) new LogOutResponseTypeAdapter(gson);
        }
        return null;
    }

}
