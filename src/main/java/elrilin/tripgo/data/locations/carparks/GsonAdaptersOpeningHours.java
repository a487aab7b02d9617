/*
 * Supplies Gson with a type adapter for OpeningHours and ImmutableOpeningHours, the only two raw
 * types create accepts. Writing emits an object whose single "days" member is an array, and each
 * element goes to the OpeningDay adapter resolved from Gson at construction. Reading walks the
 * object's members, feeds "days" into an ImmutableOpeningHours builder, skips every other member
 * and returns builder.build(). A JSON null maps to a Java null in both directions.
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
import java.util.List;

public final class GsonAdaptersOpeningHours implements TypeAdapterFactory {
  private static class OpeningHoursAdapter extends TypeAdapter<OpeningHours> {
    
    private final TypeAdapter<OpeningDay> dayAdapter;
    public final OpeningDay defaultDay = null;

    @Override
    public OpeningHours read(JsonReader in) throws IOException {
      return readHours(in);
    }

    @Override
    public void write(JsonWriter out, OpeningHours value) throws IOException {
      writeHours(out, value);
    }

    OpeningHoursAdapter(Gson gson) {
      // Resolved once per adapter from the same Gson instance, so every day, read or written, goes
      // through whatever OpeningDay adapter that Gson returns.
      dayAdapter = gson.getAdapter(OpeningDay.class);
    }

    static boolean accepts(TypeToken<?> type) {
      return OpeningHours.class == type.getRawType() || ImmutableOpeningHours.class == type.getRawType();
    }

    public void writeHours(JsonWriter writer, OpeningHours instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeHoursObject(writer, instance);
      }
    }

    public OpeningHours readHours(JsonReader reader) throws IOException {
      return readHoursObject(reader);
    }

    private void writeHoursObject(JsonWriter writer, OpeningHours instance) throws IOException {
      writer.beginObject();
      // The list is iterated without a null check, so getDays() must return a list; an empty one
      // writes "days": [].
      List<OpeningDay> days = instance.getDays();
      writer.name("days");
      writer.beginArray();
      for (OpeningDay item : days) {
        dayAdapter.write(writer, item);
      }
      writer.endArray();
      writer.endObject();
    }

    private OpeningHours readHoursObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableOpeningHours.OpeningHoursBuilder builder = ImmutableOpeningHours.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableOpeningHours.OpeningHoursBuilder builder) throws IOException {
      String fieldName = reader.nextName();
          // Branching on the first character narrows the choice before the exact equals test; a
          // name such as "date" breaks out and is skipped like any unknown member.
          switch (fieldName.charAt(0)) {
                  case 'd':
                  if ("days".equals(fieldName)) { 
                    readDays(reader, builder);
                    return;
                  }
                  break;
      default:
      }
      // Consumes the whole value of an unrecognised member, nested objects included, so the loop
      // in readHoursObject lands on the next name.
      reader.skipValue();
    }

    private void readDays(JsonReader reader, ImmutableOpeningHours.OpeningHoursBuilder builder) throws IOException {
      // Accepts three shapes: an array adds each element in order, null adds nothing, and any
      // other value is read as one day, so "days": {...} yields a one-element list.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addDay(dayAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addDay(dayAdapter.read(reader));
      }
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null for every other type lets Gson move on to its next factory.
    if (OpeningHoursAdapter.accepts(type)) {
      return (TypeAdapter<T>) new OpeningHoursAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersOpeningHours(OpeningHours)";
  }
}
