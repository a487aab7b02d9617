/*
 * Gson type adapter factory for CompanyInfo and ImmutableCompanyInfo, writing name and website as
 * a JSON object and reading them into an ImmutableCompanyInfo builder.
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
 * Reads and writes CompanyInfo values, building ImmutableCompanyInfo on read.
 */
public final class GsonAdaptersCompanyInfo implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Any other raw type gets null, so Gson moves on to other factories.
    if (CompanyInfo.class != typeToken.getRawType() && ImmutableCompanyInfo.class != typeToken.getRawType()) {
      return null;
    }
    return (TypeAdapter<T>) new CompanyInfoTypeAdapter();
  }

  private static class CompanyInfoTypeAdapter extends TypeAdapter<CompanyInfo> {
    @Override
    public void write(JsonWriter out, CompanyInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("name").value(value.name());
      out.name("website").value(value.website());
      out.endObject();
    }

    @Override
    public CompanyInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableCompanyInfo.Builder builder = ImmutableCompanyInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // Null members are consumed and left unset, so a member given as null reads the same as
        // one left out.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else if ("name".equals(name)) {
          // A number token is read as its text; other non-string tokens throw
          // IllegalStateException.
          builder.name(in.nextString());
        } else if ("website".equals(name)) {
          builder.website(in.nextString());
        } else {
          // Unknown members are skipped, so extra fields from the backend do no harm.
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
