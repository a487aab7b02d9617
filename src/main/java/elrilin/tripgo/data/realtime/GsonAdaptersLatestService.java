/*
 * Gson type adapter factory that maps LatestService to a flat JSON object with the keys operator,
 * serviceTripID, startStopCode, startTime and an optional endStopCode. Every value is a string or
 * a number, so no delegate adapters are needed. Writing emits the four fixed keys in order, then
 * endStopCode. Reading streams each key/value pair into an ImmutableLatestService builder and
 * calls build() when the object closes. Only LatestService and ImmutableLatestService raw types
 * are served; create returns null for any other type.
 */
package elrilin.tripgo.data.realtime;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersLatestService implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (LatestServiceAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) (new LatestServiceAdapter(gson));}
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLatestService(LatestService)";
  }

  private static class LatestServiceAdapter extends TypeAdapter {

    /**
     * The Gson argument is not used, because every field is read and written directly as a
     * primitive token.
     */
    LatestServiceAdapter(@SuppressWarnings("unused") Gson gson) {
    }

    static boolean isSupported(TypeToken<?> typeToken) {
      return LatestService.class == typeToken.getRawType() || ImmutableLatestService.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter writer, Object instance) throws IOException {
      writeService(writer, (LatestService) instance);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
      return readService(reader);
    }

    public void writeService(JsonWriter writer, LatestService instance) throws IOException {
      // A null service is written as a JSON null instead of an object.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeServiceFields(writer, instance);
      }
    }

    public LatestService readService(JsonReader reader) throws IOException {
      return readServiceFields(reader);
    }

    private void writeServiceFields(JsonWriter writer, LatestService instance) throws IOException {
      writer.beginObject();
      writer.name("operator");
      writer.value(instance.getOperator());
      writer.name("serviceTripID");
      writer.value(instance.getServiceTripID());
      writer.name("startStopCode");
      writer.value(instance.getStartStopCode());
      writer.name("startTime");
      // startTime is read back with nextLong, so it travels as a JSON number.
      writer.value(instance.getStartTime());
      String endStopCode = instance.getEndStopCode();
      // endStopCode is the only optional key. When it is null, the key is left out unless the
      // writer serializes nulls, in which case an explicit null is written.
      if (endStopCode != null) {
        writer.name("endStopCode");
        writer.value(endStopCode);
      } else if (writer.getSerializeNulls()) {
        writer.name("endStopCode");
        writer.nullValue();
      }
      writer.endObject();
    }

    private LatestService readServiceFields(JsonReader reader) throws IOException {
      // A JSON null element is consumed and returned as null.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLatestService.Builder builder = ImmutableLatestService.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      String fieldName = reader.nextName();
      // The 's' case tests three keys in turn; any other key starting with 's' is skipped. An
      // empty key makes charAt(0) throw StringIndexOutOfBoundsException.
      switch (fieldName.charAt(0)) {
        case 'o': {
          if ("operator".equals(fieldName)) {
            readOperator(reader, builder);
            return;
          }
        } break;
        case 's': {
          if ("serviceTripID".equals(fieldName)) {
            readServiceTripId(reader, builder);
            return;
          }
          if ("startStopCode".equals(fieldName)) {
            readStartStopCode(reader, builder);
            return;
          }
          if ("startTime".equals(fieldName)) {
            readStartTime(reader, builder);
            return;
          }
        } break;
        case 'e': {
          if ("endStopCode".equals(fieldName)) {
            readEndStopCode(reader, builder);
            return;
          }
        } break;
        default:
      }
      // Unrecognized keys have their entire value skipped, so extra fields in the JSON are
      // ignored.
      reader.skipValue();
    }

    private void readOperator(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      // nextString takes a string or number token. A null token throws IllegalStateException, so
      // operator cannot arrive as null.
      builder.setOperator(reader.nextString());
    }

    private void readServiceTripId(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      builder.setServiceTripID(reader.nextString());
    }

    private void readStartStopCode(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      builder.setStartStopCode(reader.nextString());
    }

    private void readStartTime(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      // nextLong accepts a number or a numeric string. A value like 1.5, or one outside the long
      // range, throws NumberFormatException.
      builder.setStartTime(reader.nextLong());
    }

    private void readEndStopCode(JsonReader reader, ImmutableLatestService.Builder builder) throws IOException {
      // A JSON null consumes the token and skips the setter, leaving endStopCode unset. A null
      // written with null serialization on therefore reads back as absent.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setEndStopCode(reader.nextString());
      }
    }
  }

}
