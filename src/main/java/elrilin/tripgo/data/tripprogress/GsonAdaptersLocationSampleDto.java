/*
 * Converts one location sample to and from a JSON object with five fields: timestamp, latitude,
 * longitude, bearing and speed. Gson asks the factory for each type it meets, and the factory
 * returns this adapter only for the sample interface or its immutable class. Writing emits all
 * five fields in a fixed order. Reading walks the object's names and sends each known one to a
 * builder setter, skipping the rest. It then calls build, which throws if any of the five fields
 * never appeared.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersLocationSampleDto implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw class must match one of the two classes exactly, so subclasses and other
    // implementations of the interface are not handled here.
    if (LocationSampleDtoTypeAdapter.matchesType(type)) {
      @SuppressWarnings("unchecked") // safe because it checks class equals
      TypeAdapter<T> adapter = (TypeAdapter<T>) new LocationSampleDtoTypeAdapter(gson);
      return adapter;
    } else {
      // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
      // next factory.
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocationSampleDto(LocationSampleDto)";
  }

  private static class LocationSampleDtoTypeAdapter extends TypeAdapter<LocationSampleDto> {
    /**
     * Holds no state, because every field is a primitive that the reader and writer handle
     * directly.
     */
    LocationSampleDtoTypeAdapter(Gson gson) {
    }

    static boolean matchesType(TypeToken<?> type) {
      return LocationSampleDto.class == type.getRawType()
          || ImmutableLocationSampleDto.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, LocationSampleDto object) throws IOException {
      writeSample(jsonWriter, object);
    }

    @Override
    public LocationSampleDto read(JsonReader jsonReader) throws IOException {
      return readSample(jsonReader);
    }

    public void writeSample(JsonWriter writer, LocationSampleDto object) throws IOException {
      // A null sample becomes a JSON null rather than an empty object.
      if (object == null) {
        writer.nullValue();
      } else {
        writeFields(writer, object);
      }
    }

    public LocationSampleDto readSample(JsonReader reader) throws IOException {
      return readFields(reader);
    }

    /**
     * Every field is always written, and names keep this order; with a non-lenient writer, a NaN
     * or infinite latitude or longitude makes JsonWriter throw IllegalArgumentException.
     */
    private void writeFields(JsonWriter writer, LocationSampleDto object) throws IOException {
      writer.beginObject();
      writer.name("timestamp");
      writer.value(object.timestamp());
      writer.name("latitude");
      writer.value(object.latitude());
      writer.name("longitude");
      writer.value(object.longitude());
      writer.name("bearing");
      writer.value(object.bearing());
      writer.name("speed");
      writer.value(object.speed());
      writer.endObject();
    }

    private LocationSampleDto readFields(JsonReader reader) throws IOException {
      // A JSON null reads back as a null sample, mirroring writeSample.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      LocationSampleDto.LocationSampleDtoBuilder builder = new LocationSampleDto.LocationSampleDtoBuilder();
      reader.beginObject();
      // Field order in the input does not matter. If a name repeats, the later value wins, because
      // each setter overwrites.
      while (reader.hasNext()) {
        readField(reader, builder);
      }

      reader.endObject();
      // build throws IllegalStateException naming the missing fields. For example, an object with
      // only timestamp and latitude reports longitude, bearing and speed.
      return builder.build();
    }

    private void readField(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      String fieldName = reader.nextName();
      // The first character narrows the candidates before the full string compare. Names that
      // share a first letter, such as "lat", fail the compare and reach skipValue.
      switch (fieldName.charAt(0)) {
      case 't':
        if ("timestamp".equals(fieldName)) {
          readTimestamp(reader, builder);
          return;
        }
        break;
      case 'l':
        if ("latitude".equals(fieldName)) {
          readLatitude(reader, builder);
          return;
        }
        if ("longitude".equals(fieldName)) {
          readLongitude(reader, builder);
          return;
        }
        break;
      case 'b':
        if ("bearing".equals(fieldName)) {
          readBearing(reader, builder);
          return;
        }
        break;
      case 's':
        if ("speed".equals(fieldName)) {
          readSpeed(reader, builder);
          return;
        }
        break;
      }
      // Unknown names have their whole value skipped, nested objects and arrays included, so extra
      // fields in the input are tolerated.
      reader.skipValue();
    }

    private void readTimestamp(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      // nextLong also accepts a numeric string, but a value with a fractional part, such as 1.5,
      // throws NumberFormatException.
      builder.setTimestamp(reader.nextLong());
    }

    private void readLatitude(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      builder.setLatitude(reader.nextDouble());
    }

    private void readLongitude(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      builder.setLongitude(reader.nextDouble());
    }

    private void readBearing(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      // nextInt accepts 90.0 as 90 but throws NumberFormatException for 90.5; speed below is read
      // the same way.
      builder.setBearing(reader.nextInt());
    }

    private void readSpeed(JsonReader reader, LocationSampleDto.LocationSampleDtoBuilder builder)
        throws IOException {
      builder.setSpeed(reader.nextInt());
    }
  }
}
