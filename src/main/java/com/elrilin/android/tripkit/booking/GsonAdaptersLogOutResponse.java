/*
 * Gson type adapter factory for LogOutResponse and ImmutableLogOutResponse; it writes the single
 * changed member and reads it back into an ImmutableLogOutResponse builder.
 */
package com.elrilin.android.tripkit.booking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes a provider sign-out answer, building ImmutableLogOutResponse on read.
 */
public final class GsonAdaptersLogOutResponse implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (LogOutResponse.class != typeToken.getRawType() && ImmutableLogOutResponse.class != typeToken.getRawType()) {
      return null;
    }
    return (TypeAdapter<T>) new LogOutResponseTypeAdapter();
  }

  private static class LogOutResponseTypeAdapter extends TypeAdapter<LogOutResponse> {
    @Override
    public void write(JsonWriter out, LogOutResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("changed").value(value.changed());
      out.endObject();
    }

    @Override
    public LogOutResponse read(JsonReader in) throws IOException {
      // A JSON null as the whole value reads as a null response.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableLogOutResponse.Builder builder = ImmutableLogOutResponse.builder();
      in.beginObject();
      while (in.hasNext()) {
        // The name is consumed in the test; changed is taken only when it is a JSON boolean, so
        // {"changed": "true"} or {"changed": null} is skipped and, like any other member, leaves
        // the builder unset.
        if ("changed".equals(in.nextName()) && in.peek() == JsonToken.BOOLEAN) {
          builder.changed(in.nextBoolean());
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
