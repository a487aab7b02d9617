/*
 * Maps LocationInfoDetails, and ImmutableLocationInfoDetails on request, to and from a JSON object
 * that holds two optional strings under the keys w3w and w3wInfoURL. The factory returns its
 * adapter only for those two raw types and returns null for any other, so Gson falls back to its
 * other factories. Writing emits each string that is present. Reading fills an
 * ImmutableLocationInfoDetails builder from whichever keys appear and builds it at the closing
 * brace.
 */
package com.elrilin.android.tripkit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A type adapter factory for {@link LocationInfoDetails}.
 */
public final class GsonAdaptersLocationInfoDetails implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe unchecked, it's guarded by isSupported
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return LocationInfoDetailsAdapter.isSupported(type)
        ? (TypeAdapter<T>) new LocationInfoDetailsAdapter(gson)
        : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocationInfoDetails(LocationInfoDetails)";
  }

  private static class LocationInfoDetailsAdapter extends TypeAdapter<LocationInfoDetails> {

    LocationInfoDetailsAdapter(Gson gson) {
    }

    /**
     * The check compares classes by identity, so a subclass of either type does not match.
     */
    static boolean isSupported(TypeToken<?> type) {
      return LocationInfoDetails.class == type.getRawType()
          || ImmutableLocationInfoDetails.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter writer, LocationInfoDetails instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeDetails(writer, instance);
      }
    }

    @Override
    public LocationInfoDetails read(JsonReader reader) throws IOException {
      return readObject(reader);
    }

    private void writeDetails(JsonWriter writer, LocationInfoDetails instance) throws IOException {
      writer.beginObject();
      // A missing string is left out unless serializeNulls is set; with w3w set and no URL, the
      // default output holds only the w3w key.
      String w3wValue = instance.getW3w();
      if (w3wValue != null) {
        writer.name("w3w");
        writer.value(w3wValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("w3w");
        writer.nullValue();
      }
      String w3wInfoUrlValue = instance.getW3wInfoUrl();
      if (w3wInfoUrlValue != null) {
        // The JSON key is spelled w3wInfoURL while the accessor uses Url, and readField checks the
        // same spelling, so changing one side breaks the round trip.
        writer.name("w3wInfoURL");
        writer.value(w3wInfoUrlValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("w3wInfoURL");
        writer.nullValue();
      }
      writer.endObject();
    }

    private LocationInfoDetails readObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLocationInfoDetails.LocationInfoDetailsBuilder builder = ImmutableLocationInfoDetails.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLocationInfoDetails.LocationInfoDetailsBuilder builder) throws IOException {
      String fieldName = reader.nextName();
      // Both known keys start with w, so one case with two exact compares covers them; every other
      // key, including any other key that starts with w, is skipped.
      switch (fieldName.charAt(0)) {
      case 'w':
        if ("w3w".equals(fieldName)) {
          readW3w(reader, builder);
          return;
        }
        if ("w3wInfoURL".equals(fieldName)) {
          readW3wInfoUrl(reader, builder);
          return;
        }
        break;
      default:
      }
      reader.skipValue();
    }

    private void readW3w(JsonReader reader, ImmutableLocationInfoDetails.LocationInfoDetailsBuilder builder) throws IOException {
      // A null is consumed and leaves the attribute unset. Otherwise nextString takes the value,
      // and it also accepts a bare number token and returns its text.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setW3w(reader.nextString());
      }
    }

    private void readW3wInfoUrl(JsonReader reader, ImmutableLocationInfoDetails.LocationInfoDetailsBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setW3wInfoUrl(reader.nextString());
      }
    }
  }
}
