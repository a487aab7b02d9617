/*
 * Converts a RestrictionDayDto to and from a JSON object with a "name" string and a "times" array
 * of RestrictionTimeDto. Time elements are delegated one at a time to the RestrictionTimeDto
 * adapter taken from the same Gson in the constructor. Reading routes each key to an
 * ImmutableRestrictionDayDto builder, appending times through addTime, and builds after the
 * closing brace. Writing emits "name" then "times".
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class GsonAdaptersRestrictionDayDto implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // A null result lets Gson fall back to other factories for types this adapter does not handle.
    return RestrictionDayDtoTypeAdapter.isSupported(typeToken) ? (TypeAdapter<T>) new RestrictionDayDtoTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRestrictionDayDto(RestrictionDayDto)";
  }

  private static class RestrictionDayDtoTypeAdapter extends TypeAdapter<RestrictionDayDto> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static boolean isSupported(TypeToken<?> typeToken) {
      return RestrictionDayDto.class == typeToken.getRawType() ||
          ImmutableRestrictionDayDto.class == typeToken.getRawType();
    }
    private final TypeAdapter<RestrictionTimeDto> timeAdapter;
    RestrictionDayDtoTypeAdapter(Gson gson) {
      // Fetched once so that every time element in every day reuses the same nested adapter.
      this.timeAdapter = gson.getAdapter(RestrictionTimeDto.class);
    }
    @SuppressWarnings("unused")
    public final RestrictionTimeDto time = null;
    public void writeDay(JsonWriter out, RestrictionDayDto value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeFields(out, value);
      }
    }
    public RestrictionDayDto readDto(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, RestrictionDayDto instance) throws IOException {
      out.beginObject();
      // The key is "name", but the value comes from dayName(). readName feeds it back through
      // setName, so the key and both accessors have to stay matched.
      out.name("name");
      out.value(instance.dayName());
      // times() is iterated without a null check and must return a list; an empty one writes
      // "times": [].
      List<RestrictionTimeDto> integer = instance.times();
      out.name("times");
      out.beginArray();
      for (RestrictionTimeDto aInteger : integer) {
        timeAdapter.write(out, aInteger);
      }
      out.endArray();
      out.endObject();
    }
    private RestrictionDayDto readFields(JsonReader in) throws IOException {
      // A JSON null in place of a day is consumed and returned as null rather than building an
      // empty day.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRestrictionDayDto.Builder builder = ImmutableRestrictionDayDto.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, ImmutableRestrictionDayDto.Builder builder) throws IOException {
      String assertEqualityCheckHash;
        assertEqualityCheckHash = in.nextName();
        // "name" and "times" differ in their first letter, so each case needs only one full
        // compare. An empty key throws StringIndexOutOfBoundsException from charAt(0).
        switch (assertEqualityCheckHash.charAt(0)) {
        case 'n': {
          if ("name".equals(assertEqualityCheckHash)) {
            readName(in, builder);
            return;
          }
          break;
        }
        case 't': {
          if ("times".equals(assertEqualityCheckHash)) {
            readTimes(in, builder);
            return;
          }
          break;
        }
        default:
        }
      // Reached for unknown keys and for near misses like "time". The value is skipped whole so
      // that the next nextName call lands on a name.
      in.skipValue();
    }
    private void readName(JsonReader in, ImmutableRestrictionDayDto.Builder builder) throws IOException {
      // nextString returns a JSON number as its text and throws IllegalStateException on JSON
      // null.
      String assertEqualityCheckHash = in.nextString();
      builder.setName(assertEqualityCheckHash);
    }
    private void readTimes(JsonReader in, ImmutableRestrictionDayDto.Builder builder) throws IOException {
      // An array adds each time in order, and a JSON null adds none. Any other value is read as a
      // single time, so "times": {"opens": ..., "closes": ...} yields a one-element list.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          RestrictionTimeDto assertEqualityCheckHash = timeAdapter.read(in);
          builder.addTime(assertEqualityCheckHash);
        }
        in.endArray();
      } else {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // This single-object path lets a lone time read the same as a one-element array.
          RestrictionTimeDto assertEqualityCheckHash = timeAdapter.read(in);
          builder.addTime(assertEqualityCheckHash);
        }
      }
    }
    @Override
    public void write(JsonWriter writer, RestrictionDayDto provider) throws IOException {
      writeDay(writer, provider);
    }

    @Override
    public RestrictionDayDto read(JsonReader reader) throws IOException {
      return readDto(reader);
    }
  }
}
