/*
 * Gson adapter factory that converts an opening day, a name plus a list of opening times, to and
 * from JSON. Each time is delegated to the OpeningTime adapter that Gson supplies. Writing always
 * emits both fields. Reading adds times one at a time to an ImmutableOpeningDay builder before
 * building it.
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

public final class GsonAdaptersOpeningDay implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only OpeningDay and ImmutableOpeningDay get this adapter; Gson asks other factories for any
    // other type.
    return OpeningDayTypeAdapter.isOpeningDayType(type) ? (TypeAdapter<T>) new OpeningDayTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersOpeningDay(OpeningDay)";
  }

  private static class OpeningDayTypeAdapter extends TypeAdapter<OpeningDay> {
    private final TypeAdapter<OpeningTime> openingTimeAdapter;

    OpeningDayTypeAdapter(Gson gson) {
      this.openingTimeAdapter = gson.getAdapter(OpeningTime.class);
    }

    public final OpeningTime openingTime = null;

    static boolean isOpeningDayType(TypeToken<?> type) {
      return OpeningDay.class == type.getRawType()
          || ImmutableOpeningDay.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, OpeningDay value) throws IOException {
      writeOpeningDay(out, value);
    }

    @Override
    public OpeningDay read(JsonReader in) throws IOException {
      return readOpeningDay(in);
    }

    public void writeOpeningDay(JsonWriter out, OpeningDay value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeObject(out, value);
    }

    public OpeningDay readOpeningDay(JsonReader in) throws IOException {
      return readObject(in);
    }

    /**
     * Both fields are written every time; times is iterated directly, so getTimes must return a
     * non-null list.
     */
    private void writeObject(JsonWriter out, OpeningDay value) throws IOException {
      out.beginObject();
      out.name("name");
      out.value(value.getName());
      List<OpeningTime> oldTimes = value.getTimes();
      out.name("times");
      out.beginArray();
      // Times are written in list order, so 3 times become a 3-element JSON array.
      for (OpeningTime entry : oldTimes) {
        openingTimeAdapter.write(out, entry);
      }
      out.endArray();
      out.endObject();
    }

    private OpeningDay readObject(JsonReader in) throws IOException {
      // A JSON null here produces a null OpeningDay.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableOpeningDay.OpeningDayBuilder builder = ImmutableOpeningDay.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableOpeningDay.OpeningDayBuilder builder) throws IOException {
      String name = in.nextName();
      // Only "name" and "times" are recognised, matched first by their initial letter.
      switch (name.charAt(0)) {
        case 'n':
          if ("name".equals(name)) {
            readName(in, builder);
            return;
          }
          break;
        case 't':
          if ("times".equals(name)) {
            readTimes(in, builder);
            return;
          }
          break;
      }
      // The values of unmatched names are consumed so the object loop stays aligned.
      in.skipValue();
    }

    private void readName(JsonReader in, ImmutableOpeningDay.OpeningDayBuilder builder) throws IOException {
      // A JSON null here makes nextString throw, so name is effectively required as a string or
      // number.
      builder.setName(in.nextString());
    }

    // Accepts either an array or a single value
    private void readTimes(JsonReader in, ImmutableOpeningDay.OpeningDayBuilder builder) throws IOException {
      // No early null check is made here; JSON null is handled by the next branch, and both null
      // and [] end with no addTime call.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addTime(openingTimeAdapter.read(in));
        }
        in.endArray();
      }
      else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      }
      else {
        // A single object rather than an array is read as one opening time.
        builder.addTime(openingTimeAdapter.read(in));
      }
    }
  }
}
