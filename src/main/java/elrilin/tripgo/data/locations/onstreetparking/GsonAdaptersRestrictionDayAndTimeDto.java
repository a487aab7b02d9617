/*
 * Converts a RestrictionDayAndTimeDto to and from a JSON object with a "days" array of
 * RestrictionDayDto and a "timeZone" string. Each day element is handed to the RestrictionDayDto
 * adapter, which is obtained from the same Gson at construction, so the nested format lives there.
 * Reading walks the object's keys into an ImmutableRestrictionDayAndTimeDto builder, accumulating
 * days through addDay, and builds once the object closes. Writing emits both keys in a fixed
 * order.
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

public final class GsonAdaptersRestrictionDayAndTimeDto implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Unsupported tokens get null so that Gson moves on to its next factory. Supported ones get a
    // fresh adapter wired to this Gson.
    return RestrictionDayAndTimeDtoTypeAdapter.isSupported(typeToken) ? (TypeAdapter<T>) new RestrictionDayAndTimeDtoTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRestrictionDayAndTimeDto(RestrictionDayAndTimeDto)";
  }

  private static class RestrictionDayAndTimeDtoTypeAdapter extends TypeAdapter<RestrictionDayAndTimeDto> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static boolean isSupported(TypeToken<?> typeToken) {
      // Only the interface and its Immutable implementation are accepted, each compared by exact
      // class.
      return RestrictionDayAndTimeDto.class == typeToken.getRawType() ||
          ImmutableRestrictionDayAndTimeDto.class == typeToken.getRawType();
    }
    private final TypeAdapter<RestrictionDayDto> dayAdapter;
    RestrictionDayAndTimeDtoTypeAdapter(Gson gson) {
      this.dayAdapter = gson.getAdapter(RestrictionDayDto.class);
    }
    @SuppressWarnings("unused")
    public final RestrictionDayDto day = null;
    public void writeDto(JsonWriter out, RestrictionDayAndTimeDto value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeFields(out, value);
      }
    }
    public RestrictionDayAndTimeDto readDto(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, RestrictionDayAndTimeDto instance) throws IOException {
      out.beginObject();
      // days() is iterated directly, so it must not be null. An empty list writes "days": [].
      List<RestrictionDayDto> integer = instance.days();
      out.name("days");
      out.beginArray();
      for (RestrictionDayDto aInteger : integer) {
        dayAdapter.write(out, aInteger);
      }
      out.endArray();
      out.name("timeZone");
      // JsonWriter.value(String) writes JSON null when timeZone() returns null; the key itself is
      // still emitted.
      out.value(instance.timeZone());
      out.endObject();
    }
    private RestrictionDayAndTimeDto readFields(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRestrictionDayAndTimeDto.Builder builder = ImmutableRestrictionDayAndTimeDto.builder();
      in.beginObject();
      // Each pass consumes one key and its value, so keys may come in any order.
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, ImmutableRestrictionDayAndTimeDto.Builder builder) throws IOException {
      String assertEqualityCheckHash;
        assertEqualityCheckHash = in.nextName();
        // The first character picks the candidate key. An empty name makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        switch (assertEqualityCheckHash.charAt(0)) {
        case 'd': {
          if ("days".equals(assertEqualityCheckHash)) {
            readDays(in, builder);
            return;
          }
          break;
        }
        case 't': {
          if ("timeZone".equals(assertEqualityCheckHash)) {
            readTimeZone(in, builder);
            return;
          }
          break;
        }
        default:
        }
      // The match is case-sensitive, so a key such as "timezone" misses "timeZone" and has its
      // value skipped.
      in.skipValue();
    }
    private void readDays(JsonReader in, ImmutableRestrictionDayAndTimeDto.Builder builder) throws IOException {
      // Three shapes are accepted for "days". An array adds each element in order, and null adds
      // nothing. Any other value is read as a single day, so "days": {"name": ..., "times": [...]}
      // gives the same one-element list as wrapping it in brackets.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          RestrictionDayDto assertEqualityCheckHash = dayAdapter.read(in);
          builder.addDay(assertEqualityCheckHash);
        }
        in.endArray();
      } else {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // A bare value is passed to the day adapter as one element, not rejected.
          RestrictionDayDto assertEqualityCheckHash = dayAdapter.read(in);
          builder.addDay(assertEqualityCheckHash);
        }
      }
    }
    private void readTimeZone(JsonReader in, ImmutableRestrictionDayAndTimeDto.Builder builder) throws IOException {
      // nextString accepts a JSON string, or a number returned as its text. It throws
      // IllegalStateException on a JSON null.
      String assertEqualityCheckHash = in.nextString();
      builder.setTimeZone(assertEqualityCheckHash);
    }
    @Override
    public void write(JsonWriter writer, RestrictionDayAndTimeDto provider) throws IOException {
      writeDto(writer, provider);
    }

    @Override
    public RestrictionDayAndTimeDto read(JsonReader reader) throws IOException {
      return readDto(reader);
    }
  }
}
