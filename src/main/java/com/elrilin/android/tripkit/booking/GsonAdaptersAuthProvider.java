/*
 * Gson type adapter factory for AuthProvider: create hands out an adapter only for AuthProvider or
 * ImmutableAuthProvider, and that adapter writes the seven members as one JSON object and reads
 * them into an ImmutableAuthProvider builder. The nested companyInfo object goes through whatever
 * adapter Gson has for CompanyInfo, fetched once when the adapter is created.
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
 * Reads and writes AuthProvider values, building ImmutableAuthProvider on read.
 */
public final class GsonAdaptersAuthProvider implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // The raw type must match exactly, so subclasses are not handled here; null tells Gson this
    // factory has no adapter for the type.
    if (AuthProvider.class != typeToken.getRawType() && ImmutableAuthProvider.class != typeToken.getRawType()) {
      return null;
    }
    return (TypeAdapter<T>) new AuthProviderTypeAdapter(gson.getAdapter(CompanyInfo.class));
  }

  private static class AuthProviderTypeAdapter extends TypeAdapter<AuthProvider> {
    private final TypeAdapter<CompanyInfo> companyInfoAdapter;

    AuthProviderTypeAdapter(TypeAdapter<CompanyInfo> companyInfoAdapter) {
      this.companyInfoAdapter = companyInfoAdapter;
    }

    @Override
    public void write(JsonWriter out, AuthProvider value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // A null string is written as a JSON null, which the writer may drop when it does not
      // serialize nulls.
      out.name("modeIdentifier").value(value.modeIdentifier());
      out.name("provider").value(value.provider());
      out.name("action").value(value.action());
      out.name("url").value(value.url());
      out.name("actionTitle").value(value.actionTitle());
      out.name("status").value(value.status());
      out.name("companyInfo");
      companyInfoAdapter.write(out, value.companyInfo());
      out.endObject();
    }

    @Override
    public AuthProvider read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAuthProvider.Builder builder = ImmutableAuthProvider.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null member is consumed and skipped, so the builder keeps its default for it.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          // nextString also accepts a number and returns its text, but any other token, such as a
          // boolean, throws IllegalStateException.
          case "modeIdentifier": builder.modeIdentifier(in.nextString()); break;
          case "provider": builder.provider(in.nextString()); break;
          case "action": builder.action(in.nextString()); break;
          case "url": builder.url(in.nextString()); break;
          case "actionTitle": builder.actionTitle(in.nextString()); break;
          case "status": builder.status(in.nextString()); break;
          case "companyInfo": builder.companyInfo(companyInfoAdapter.read(in)); break;
          // Unknown names are skipped whole, nested values included.
          default: in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
