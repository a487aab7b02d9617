/*
 * Gson factory that turns AccessTokenResponse values into a four-field JSON object and back,
 * building them on read through ImmutableAccessTokenResponse's builder. create hands the adapter
 * out for those two raw types only. write emits accessToken, tokenType, expiresIn and refreshToken
 * in that order. read copies the matching names into the builder, passes over unknown names and
 * JSON nulls, and builds once the object closes.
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
 * Reads and writes AccessTokenResponse values, building ImmutableAccessTokenResponse on read.
 */
public final class GsonAdaptersAccessTokenResponse implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Returning null makes Gson ask its next factory. The match is on the exact raw type, so any
    // other subclass of AccessTokenResponse gets no adapter here.
    if (AccessTokenResponse.class != typeToken.getRawType() && ImmutableAccessTokenResponse.class != typeToken.getRawType()) {
      return null;
    }
    // The unchecked cast holds because T can only be one of the two types checked above; the
    // adapter keeps no state, so a new one per call is enough.
    return (TypeAdapter<T>) new AccessTokenResponseTypeAdapter();
  }

  private static class AccessTokenResponseTypeAdapter extends TypeAdapter<AccessTokenResponse> {
    @Override
    public void write(JsonWriter out, AccessTokenResponse value) throws IOException {
      // A null response is written as JSON null, not as an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("accessToken").value(value.accessToken());
      out.name("tokenType").value(value.tokenType());
      out.name("expiresIn").value(value.expiresIn());
      out.name("refreshToken").value(value.refreshToken());
      out.endObject();
    }

    @Override
    public AccessTokenResponse read(JsonReader in) throws IOException {
      // A top-level JSON null reads back as a null response, mirroring write.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAccessTokenResponse.Builder builder = ImmutableAccessTokenResponse.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null field is consumed and never reaches the builder, so {"refreshToken": null} reads
        // the same as a missing key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else if ("accessToken".equals(name)) {
          builder.accessToken(in.nextString());
        } else if ("tokenType".equals(name)) {
          builder.tokenType(in.nextString());
        } else if ("expiresIn".equals(name)) {
          // JsonReader.nextLong also takes a quoted whole number such as "3600"; a fraction such
          // as 3600.5 throws NumberFormatException.
          builder.expiresIn(in.nextLong());
        } else if ("refreshToken".equals(name)) {
          builder.refreshToken(in.nextString());
        } else {
          // Unknown names are skipped together with their whole value, nested objects included.
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
