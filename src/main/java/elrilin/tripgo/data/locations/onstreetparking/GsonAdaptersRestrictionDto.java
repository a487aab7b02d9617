/*
 * Maps a RestrictionDto to a JSON object with the keys "color", "maximumParkingMinutes",
 * "parkingSymbol", "type" and "daysAndTimes", and back. Writing fills those keys, in that order,
 * from the accessors type(), maxStayMinutes(), permit(), description() and dayAndTime(). Reading
 * routes each key to a matching builder setter on ImmutableRestrictionDto and builds at the end of
 * the object. The integer and nested day-and-time values go through adapters that this adapter
 * fetches from the same Gson when it is built.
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

public final class GsonAdaptersRestrictionDto implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Any other type gets null, which tells Gson to keep searching its factories.
    return RestrictionDtoTypeAdapter.isSupported(typeToken) ? (TypeAdapter<T>) new RestrictionDtoTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRestrictionDto(RestrictionDto)";
  }

  private static class RestrictionDtoTypeAdapter extends TypeAdapter<RestrictionDto> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static boolean isSupported(TypeToken<?> typeToken) {
      return RestrictionDto.class == typeToken.getRawType() ||
          ImmutableRestrictionDto.class == typeToken.getRawType();
    }
    private final TypeAdapter<Integer> maximumParkingMinutesAdapter;
    private final TypeAdapter<RestrictionDayAndTimeDto> daysAndTimesAdapter;
    RestrictionDtoTypeAdapter(Gson gson) {
      // Gson's Integer adapter handles the minutes. Resolving both adapters here keeps the lookups
      // out of the per-value path.
      this.maximumParkingMinutesAdapter = gson.getAdapter(Integer.class);
      this.daysAndTimesAdapter = gson.getAdapter(RestrictionDayAndTimeDto.class);
    }
    @SuppressWarnings("unused")
    public final Integer maximumParkingMinutes = null;

    @SuppressWarnings("unused")
    public final RestrictionDayAndTimeDto daysAndTimes = null;
    public void writeDto(JsonWriter out, RestrictionDto value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeFields(out, value);
      }
    }
    public RestrictionDto readDto(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, RestrictionDto instance) throws IOException {
      out.beginObject();
      out.name("color");
      // The "color" key is filled from type(), "parkingSymbol" from permit() and "type" from
      // description(). readField maps those keys to setColor, setParkingSymbol and setType, so
      // renaming a key means changing both sides.
      out.value(instance.type());
      Integer integerSeqr = instance.maxStayMinutes();
      // A value such as 120 writes "maximumParkingMinutes": 120. A null maximum is left out
      // entirely unless the writer has serializeNulls on, in which case "maximumParkingMinutes":
      // null is written.
      if (integerSeqr != null) {
        out.name("maximumParkingMinutes");
        maximumParkingMinutesAdapter.write(out, integerSeqr);
      } else {
        if (out.getSerializeNulls()) {
          out.name("maximumParkingMinutes");
          out.nullValue();
        }
      }
      out.name("parkingSymbol");
      out.value(instance.permit());
      out.name("type");
      out.value(instance.description());
      out.name("daysAndTimes");
      // dayAndTime() is passed through without a null check, so the nested adapter decides how a
      // null is written.
      daysAndTimesAdapter.write(out, instance.dayAndTime());
      out.endObject();
    }
    private RestrictionDto readFields(JsonReader in) throws IOException {
      // A JSON null in place of a restriction is consumed and returned as null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRestrictionDto.Builder builder = ImmutableRestrictionDto.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      String assertEqualityCheckHash;
        assertEqualityCheckHash = in.nextName();
        // The five keys start with five different letters, so each case holds exactly one full
        // compare. An empty key name throws StringIndexOutOfBoundsException from charAt(0).
        switch (assertEqualityCheckHash.charAt(0)) {
        case 'c': {
          if ("color".equals(assertEqualityCheckHash)) {
            readColor(in, builder);
            return;
          }
          break;
        }
        case 'm': {
          if ("maximumParkingMinutes".equals(assertEqualityCheckHash)) {
            readMaximumParkingMinutes(in, builder);
            return;
          }
          break;
        }
        case 'p': {
          if ("parkingSymbol".equals(assertEqualityCheckHash)) {
            readParkingSymbol(in, builder);
            return;
          }
          break;
        }
        case 't': {
          if ("type".equals(assertEqualityCheckHash)) {
            readType(in, builder);
            return;
          }
          break;
        }
        case 'd': {
          if ("daysAndTimes".equals(assertEqualityCheckHash)) {
            readDaysAndTimes(in, builder);
            return;
          }
          break;
        }
        default:
        }
      // Unrecognized keys have their values skipped whole, nested structures included, so the
      // reader stays aligned on the next name.
      in.skipValue();
    }
    private void readColor(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      String assertEqualityCheckHash = in.nextString();
      builder.setColor(assertEqualityCheckHash);
    }
    private void readMaximumParkingMinutes(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      // An explicit null is consumed and leaves the builder's maximum unset, the same outcome as
      // an absent key. This matches the write side, which omits a null maximum by default.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        // Gson's Integer adapter reads 90 or "90" as 90. A fractional value such as 90.5 throws
        // JsonSyntaxException.
        Integer assertEqualityCheckHash = maximumParkingMinutesAdapter.read(in);
        builder.setMaximumParkingMinutes(assertEqualityCheckHash);
      }
    }
    private void readParkingSymbol(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      // nextString throws IllegalStateException on a JSON null and returns a number as its text.
      String assertEqualityCheckHash = in.nextString();
      builder.setParkingSymbol(assertEqualityCheckHash);
    }
    private void readType(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      String assertEqualityCheckHash = in.nextString();
      builder.setType(assertEqualityCheckHash);
    }
    private void readDaysAndTimes(JsonReader in, ImmutableRestrictionDto.Builder builder) throws IOException {
      // The whole nested value, object or null, is handed to the nested adapter unchanged.
      RestrictionDayAndTimeDto assertEqualityCheckHash = daysAndTimesAdapter.read(in);
      builder.setDaysAndTimes(assertEqualityCheckHash);
    }
    @Override
    public void write(JsonWriter writer, RestrictionDto provider) throws IOException {
      writeDto(writer, provider);
    }

    @Override
    public RestrictionDto read(JsonReader reader) throws IOException {
      return readDto(reader);
    }
  }
}
