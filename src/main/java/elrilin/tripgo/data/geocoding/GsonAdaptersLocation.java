/*
 * Serves Gson a TypeAdapter for Location. write emits lat then lng as numbers, and read collects
 * them in any order into ImmutableLocation's builder. The adapter needs no other adapters, so it
 * is built without a Gson.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson factory for Location and ImmutableLocation: {"lat": .., "lng": ..}.
 */
public final class GsonAdaptersLocation implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (Location.class == type.getRawType() || ImmutableLocation.class == type.getRawType()) {
      return (TypeAdapter<T>) new LocationAdapter();
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocation(Location)";
  }

  private static class LocationAdapter extends TypeAdapter<Location> {
    @Override
    public void write(JsonWriter out, Location value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // JsonWriter.value(double) throws IllegalArgumentException for a NaN or infinite coordinate
      // unless the writer is lenient.
      out.name("lat").value(value.lat());
      out.name("lng").value(value.lng());
      out.endObject();
    }

    @Override
    public Location read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableLocation.LocationBuilder builder = ImmutableLocation.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        if ("lat".equals(name)) {
          // nextDouble also accepts a quoted number, so a lat given as the string "-33.8" reads as
          // -33.8.
          builder.setLat(in.nextDouble());
        } else if ("lng".equals(name)) {
          builder.setLng(in.nextDouble());
        } else {
          // Unknown keys are skipped; a lat or lng that never appears is left unset on the
          // builder.
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
