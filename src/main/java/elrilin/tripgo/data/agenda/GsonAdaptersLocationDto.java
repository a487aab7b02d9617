/*
 * Converts LocationDto values to and from JSON objects with two numeric keys, "lat" and "lng",
 * taken from latitude() and longitude(). create returns a LocationDtoAdapter only for LocationDto
 * or its generated immutable class. The adapter needs no nested Gson adapters, so its constructor
 * ignores the Gson argument. Reading accepts the two keys in either order, skips any others, and
 * builds at the end.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersLocationDto implements TypeAdapterFactory {

  public GsonAdaptersLocationDto() {
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (LocationDtoAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) new LocationDtoAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocationDto(LocationDto)";
  }

  private static class LocationDtoAdapter extends TypeAdapter<LocationDto> {

    @Override
    public LocationDto read(JsonReader reader) throws IOException {
      return readLocationDto(reader);
    }

    @Override
    public void write(JsonWriter writer, LocationDto object) throws IOException {
      writeLocationDto(writer, object);
    }

    LocationDtoAdapter(Gson gson) {
    }

    static boolean isSupported(TypeToken<?> type) {
      return LocationDto.class == type.getRawType()
          || ImmutableLocationDto.class == type.getRawType();
    }

    public void writeLocationDto(JsonWriter writer, LocationDto instance) throws IOException {
      // A null location is written as JSON null.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeLocationDtoFields(writer, instance);
      }
    }

    public LocationDto readLocationDto(JsonReader reader) throws IOException {
        return readLocationDtoFields(reader);
    }

    private void writeLocationDtoFields(JsonWriter writer, LocationDto instance) throws IOException {
      // JsonWriter.value(double) rejects NaN and infinite values with IllegalArgumentException
      // unless the writer is lenient, so a non-finite coordinate fails the whole write. A typical
      // output is {"lat":-33.87,"lng":151.21}.
      writer.beginObject();
      writer.name("lat");
      writer.value(instance.latitude());
      writer.name("lng");
      writer.value(instance.longitude());
      writer.endObject();
    }

    private LocationDto readLocationDtoFields(JsonReader reader) throws IOException {
      // A JSON null returns a null location before any object parsing starts.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLocationDto.LocationDtoBuilder builder = ImmutableLocationDto.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLocationDto.LocationDtoBuilder builder) throws IOException {
      String fieldName = reader.nextName();
      // Only keys starting with 'l' can match, and within that branch "lat" and "lng" are compared
      // exactly, so "latitude" or "LAT" is skipped.
      switch (fieldName.charAt(0)) {
      case 'l': {
        if ("lat".equals(fieldName)) {
          readLat(reader, builder);
          return;
        }
        if ("lng".equals(fieldName)) {
          readLng(reader, builder);
          return;
        }
        break;
      }
      default:
        break;
      }
      reader.skipValue();
    }

    private void readLat(JsonReader reader, ImmutableLocationDto.LocationDtoBuilder builder) throws IOException {
      // nextDouble reads numbers or numeric strings; a JSON null makes it throw.
      builder.setLatitude(reader.nextDouble());
    }

    private void readLng(JsonReader reader, ImmutableLocationDto.LocationDtoBuilder builder) throws IOException {
      builder.setLongitude(reader.nextDouble());
    }

  }
}
