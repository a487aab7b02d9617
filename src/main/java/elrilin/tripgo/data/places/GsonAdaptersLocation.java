/*
 * Gson factory that maps Location and ImmutableLocation to a JSON object holding numeric "lat" and
 * "lng" members. On read, it streams through the object, feeds those two values into an
 * ImmutableLocation builder and skips every other member.
 */
package elrilin.tripgo.data.places;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersLocation implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (LocationTypeAdapter.isLocationType(type)) {
      return (TypeAdapter<T>) new LocationTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocation(Location)";
  }

  private static class LocationTypeAdapter extends TypeAdapter<Location> {
    /**
     * Gson is not used because both members are plain numbers, so no nested adapters are needed.
     */
    LocationTypeAdapter(Gson gson) {
    }

    static boolean isLocationType(com.google.gson.reflect.TypeToken<?> type) {
      // Accepting ImmutableLocation as well means this adapter is used whether the declared type
      // is the interface or the class.
      return Location.class == type.getRawType()
          || ImmutableLocation.class == type.getRawType();
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Location instance) throws IOException {
      writeLocation(out, instance);
    }

    @Override
    public Location read(com.google.gson.stream.JsonReader in) throws IOException {
      return readLocation(in);
    }

    public void writeLocation(com.google.gson.stream.JsonWriter out, Location instance) throws IOException {
      // A null Location is written as JSON null, so the object is written only for a real
      // instance.
      if (instance == null) {
        out.nullValue();
      } else {
        writeLocationFields(out, instance);
      }
    }

    public Location readLocation(com.google.gson.stream.JsonReader in) throws IOException {
      return readLocationFields(in);
    }

    private void writeLocationFields(com.google.gson.stream.JsonWriter out, Location instance) throws IOException {
      out.beginObject();
      out.name("lat");
      // JsonWriter.value(double) rejects NaN and infinite values unless the writer is lenient.
      out.value(instance.getLat());
      out.name("lng");
      out.value(instance.getLng());
      out.endObject();
    }

    private Location readLocationFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null is consumed and returned as null, with no builder created.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableLocation.LocationBuilder builder = ImmutableLocation.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(com.google.gson.stream.JsonReader in, ImmutableLocation.LocationBuilder builder) throws IOException {
      String fieldName = in.nextName();
      // Both supported names begin with 'l', so a single case then tells them apart by exact
      // comparison.
      switch (fieldName.charAt(0)) {
      case 'l':
        if ("lat".equals(fieldName)) {
          readLatitude(in, builder);
          return;
        } else if ("lng".equals(fieldName)) {
          readLongitude(in, builder);
          return;
        }
        break;
      }
      // Unrecognised members are discarded, so the response may carry extra fields without
      // breaking the read.
      in.skipValue();
    }

    private void readLatitude(com.google.gson.stream.JsonReader in, ImmutableLocation.LocationBuilder builder) throws IOException {
      // nextDouble also accepts a numeric string such as "-33.86". A JSON null or any other
      // non-numeric token throws.
      builder.setLat(in.nextDouble());
    }

    private void readLongitude(com.google.gson.stream.JsonReader in, ImmutableLocation.LocationBuilder builder) throws IOException {
      builder.setLng(in.nextDouble());
    }
  }
}
