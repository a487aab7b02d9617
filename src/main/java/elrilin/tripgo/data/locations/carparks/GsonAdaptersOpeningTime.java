/*
 * Gives Gson a type adapter for OpeningTime and ImmutableOpeningTime that maps an object with two
 * string members, "closes" and "opens", to and from an ImmutableOpeningTime assembled through its
 * builder. Both members are written on every call and read with nextString, and any other member
 * in the input is skipped. A JSON null maps to a null reference both ways.
 */
package elrilin.tripgo.data.locations.carparks;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersOpeningTime implements TypeAdapterFactory {
  private static class OpeningTimeAdapter extends TypeAdapter<OpeningTime> {
    
    

    @Override
    public OpeningTime read(JsonReader in) throws IOException {
      return readTime(in);
    }

    @Override
    public void write(JsonWriter out, OpeningTime value) throws IOException {
      writeTime(out, value);
    }

    OpeningTimeAdapter(Gson gson) {
    }

    static boolean accepts(TypeToken<?> type) {
      return OpeningTime.class == type.getRawType() || ImmutableOpeningTime.class == type.getRawType();
    }

    public void writeTime(JsonWriter writer, OpeningTime instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeTimeObject(writer, instance);
      }
    }

    public OpeningTime readTime(JsonReader reader) throws IOException {
      return readTimeObject(reader);
    }

    private void writeTimeObject(JsonWriter writer, OpeningTime instance) throws IOException {
      writer.beginObject();
      writer.name("closes");
      // Both times are written without a null check in a fixed order, closes first; reading does
      // not rely on that order because members are matched by name.
      writer.value(instance.getCloses());
      writer.name("opens");
      writer.value(instance.getOpens());
      writer.endObject();
    }

    private OpeningTime readTimeObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableOpeningTime.OpeningTimeBuilder builder = ImmutableOpeningTime.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableOpeningTime.OpeningTimeBuilder builder) throws IOException {
      String fieldName = reader.nextName();
          // 'c' routes to closes and 'o' to opens only after an exact name match; anything else,
          // such as "open", falls through to skipValue below.
          switch (fieldName.charAt(0)) {
                  case 'c':
                  if ("closes".equals(fieldName)) { 
                    readCloses(reader, builder);
                    return;
                  }
                  break;
          case 'o':
          if ("opens".equals(fieldName)) { 
           readOpens(reader, builder);
           return;
          }
          break;
      default:
      }
      reader.skipValue();
    }

    private void readCloses(JsonReader reader, ImmutableOpeningTime.OpeningTimeBuilder builder) throws IOException {
      // There is no null branch here, so a JSON null for closes makes nextString throw
      // IllegalStateException; a bare number is accepted as its text, e.g. 930 becomes "930".
      builder.setCloses(reader.nextString());
    }

    private void readOpens(JsonReader reader, ImmutableOpeningTime.OpeningTimeBuilder builder) throws IOException {
      // Same rule as closes: strings and numbers are taken as text, and a null is rejected by the
      // reader.
      builder.setOpens(reader.nextString());
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (OpeningTimeAdapter.accepts(type)) {
      return (TypeAdapter<T>) new OpeningTimeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersOpeningTime(OpeningTime)";
  }
}
