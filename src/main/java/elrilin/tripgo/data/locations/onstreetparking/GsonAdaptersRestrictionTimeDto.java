/*
 * Converts a RestrictionTimeDto to and from a JSON object holding the strings "closes" and
 * "opens". Unlike the other restriction adapters it has no nested types, so it looks up no other
 * adapter. Reading sends each recognized key to a setter on an ImmutableRestrictionTimeDto builder
 * and builds when the object ends. Writing a non-null value emits "closes" before "opens", and the
 * reader accepts either order.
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

public final class GsonAdaptersRestrictionTimeDto implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // A null return for unsupported tokens lets Gson consult its other factories.
    return RestrictionTimeDtoTypeAdapter.isSupported(typeToken) ? (TypeAdapter<T>) new RestrictionTimeDtoTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRestrictionTimeDto(RestrictionTimeDto)";
  }

  private static class RestrictionTimeDtoTypeAdapter extends TypeAdapter<RestrictionTimeDto> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static boolean isSupported(TypeToken<?> typeToken) {
      // Only these two exact classes are claimed; other implementations of the interface are not.
      return RestrictionTimeDto.class == typeToken.getRawType() ||
          ImmutableRestrictionTimeDto.class == typeToken.getRawType();
    }
    RestrictionTimeDtoTypeAdapter(Gson gson) {
    }
    public void writeTime(JsonWriter out, RestrictionTimeDto value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeFields(out, value);
      }
    }
    public RestrictionTimeDto readDto(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, RestrictionTimeDto instance) throws IOException {
      out.beginObject();
      out.name("closes");
      // "closes" is filled from endTime() and "opens" from startTime(). These pairings must stay
      // in step with readCloses and readOpens, or the two values will swap on a round trip.
      out.value(instance.endTime());
      out.name("opens");
      // A null startTime() or endTime() is written by JsonWriter.value(String) as JSON null, and
      // the key is kept.
      out.value(instance.startTime());
      out.endObject();
    }
    private RestrictionTimeDto readFields(JsonReader in) throws IOException {
      // A JSON null in place of a time is consumed and yields null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRestrictionTimeDto.Builder builder = ImmutableRestrictionTimeDto.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, ImmutableRestrictionTimeDto.Builder builder) throws IOException {
      String assertEqualityCheckHash;
        assertEqualityCheckHash = in.nextName();
        // "closes" and "opens" differ at the first letter, so each case does one full compare. An
        // empty key throws StringIndexOutOfBoundsException from charAt(0).
        switch (assertEqualityCheckHash.charAt(0)) {
        case 'c': {
          if ("closes".equals(assertEqualityCheckHash)) {
            readCloses(in, builder);
            return;
          }
          break;
        }
        case 'o': {
          if ("opens".equals(assertEqualityCheckHash)) {
            readOpens(in, builder);
            return;
          }
          break;
        }
        default:
        }
      // Unknown keys, and near misses such as "close", have their values skipped so that the loop
      // stays on key boundaries.
      in.skipValue();
    }
    private void readCloses(JsonReader in, ImmutableRestrictionTimeDto.Builder builder) throws IOException {
      // nextString returns a JSON number as its text, so 900 becomes "900". It throws
      // IllegalStateException on a JSON null.
      String assertEqualityCheckHash = in.nextString();
      builder.setCloses(assertEqualityCheckHash);
    }
    private void readOpens(JsonReader in, ImmutableRestrictionTimeDto.Builder builder) throws IOException {
      // The string goes to setOpens unchanged; no time format is checked here.
      String assertEqualityCheckHash = in.nextString();
      builder.setOpens(assertEqualityCheckHash);
    }
    /**
     * Gson's entry points only delegate: writeTime holds the null handling for writing, and
     * readFields holds it for reading.
     */
    @Override
    public void write(JsonWriter writer, RestrictionTimeDto provider) throws IOException {
      writeTime(writer, provider);
    }

    @Override
    public RestrictionTimeDto read(JsonReader reader) throws IOException {
      return readDto(reader);
    }
  }
}
