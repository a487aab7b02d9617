/*
 * Serializes TripItem values to and from JSON objects for Gson, as a TypeAdapterFactory that hands
 * out a TripItemAdapter only for TripItem or ImmutableTripItem. Writing emits the keys in a fixed
 * order (class, id, startTime, endTime, startLocation, endLocation, modes) and passes both
 * locations to Gson's adapter for LocationDto. Reading first checks for a JSON null, then feeds
 * each key/value pair into a TripItem.Builder, skips unknown keys, and finishes with
 * builder.build(). Gson calls the read and write overrides at the end, which forward to readItem
 * and writeItem.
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
import java.util.List;

public final class GsonAdaptersTripItem implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (TripItemAdapter.accepts(typeToken)) {
      return (TypeAdapter<T>) new TripItemAdapter(gson);
    }
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersTripItem(TripItem)";
  }
  private static class TripItemAdapter extends TypeAdapter<TripItem> {
    public final LocationDto startLocation = null;
    public final LocationDto endLocation = null;
    private final TypeAdapter<LocationDto> startLocationAdapter;
    private final TypeAdapter<LocationDto> endLocationAdapter;
    /**
     * Both location adapters are fetched once per TripItemAdapter from the same Gson instance, so
     * LocationDto serialization follows whatever adapter that Gson holds for LocationDto.
     */
    TripItemAdapter(Gson gson) {
      this.startLocationAdapter = gson.getAdapter(LocationDto.class);
      this.endLocationAdapter = gson.getAdapter(LocationDto.class);
    }
    /**
     * Matches on the raw type only, so generic parameters on the token are ignored; the concrete
     * ImmutableTripItem is accepted as well, so lookups by the implementation class also reach
     * this adapter.
     */
    static boolean accepts(TypeToken<?> typeToken) {
      return TripItem.class == typeToken.getRawType()
          || ImmutableTripItem.class == typeToken.getRawType();
    }
    /**
     * A null TripItem becomes a JSON null rather than an empty object, which readFields turns back
     * into null.
     */
    public void writeItem(JsonWriter out, TripItem value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeFields(out, value);
    }
    public TripItem readItem(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, TripItem value) throws IOException {
      out.beginObject();
      out.name("class");
      out.value(value.klass());
      out.name("id");
      out.value(value.id());
      out.name("startTime");
      out.value(value.startTime());
      out.name("endTime");
      out.value(value.endTime());
      out.name("startLocation");
      startLocationAdapter.write(out, value.startLocation());
      out.name("endLocation");
      endLocationAdapter.write(out, value.endLocation());
      // Every element is written as a string; readModes reads this array form back with one
      // addMode call per element.
      List<String> modes = value.modes();
      out.name("modes");
      out.beginArray();
      for (String item : modes) {
        out.value(item);
      }
      out.endArray();
      out.endObject();
    }

    /**
     * Keys may arrive in any order because each is dispatched by name, and a duplicate key calls
     * the same setter again. Whether missing keys are tolerated is decided by builder.build().
     */
    private TripItem readFields(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      TripItem.Builder builder = new TripItem.Builder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, TripItem.Builder builder)
        throws IOException {
      String name = in.nextName();
      // The first character narrows the candidates before the exact equals check; an empty key
      // would make charAt(0) throw StringIndexOutOfBoundsException. Matching is case-sensitive, so
      // a key such as "Class" falls through to skipValue.
      switch (name.charAt(0)) {
        case 'c':
          if ("class".equals(name)) {
            readClass(in, builder);
            return;
          }
          break;
        case 'i':
          if ("id".equals(name)) {
            readId(in, builder);
            return;
          }
          break;
        case 'e':
          if ("endTime".equals(name)) {
            readEndTime(in, builder);
            return;
          }
          if ("endLocation".equals(name)) {
            readEndLocation(in, builder);
            return;
          }
          break;
        case 's':
          if ("startTime".equals(name)) {
            readStartTime(in, builder);
            return;
          }
          if ("startLocation".equals(name)) {
            readStartLocation(in, builder);
            return;
          }
          break;
        case 'm':
          if ("modes".equals(name)) {
            readModes(in, builder);
            return;
          }
          break;
        default:
          // fall out
      }
      // Reached for unknown keys, or for a key with a known first letter but a different name
      // (e.g. "color"). skipValue consumes the whole value, nested objects included, so the loop
      // in readFields stays aligned on the next name.
      in.skipValue();
    }
    private void readClass(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setKlass(in.nextString());
    }
    private void readId(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setId(in.nextString());
    }
    private void readStartTime(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setStartTime(in.nextLong());
    }
    private void readEndTime(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setEndTime(in.nextLong());
    }
    private void readStartLocation(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setStartLocation(startLocationAdapter.read(in));
    }
    private void readEndLocation(JsonReader in, TripItem.Builder builder) throws IOException {
      builder.setEndLocation(endLocationAdapter.read(in));
    }
    /**
     * Three shapes are accepted: an array adds each string in order, a JSON null adds nothing, and
     * a single bare value is taken as one mode, so "modes":"bus" reads the same as ["bus"].
     */
    private void readModes(JsonReader in, TripItem.Builder builder) throws IOException {
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addMode(in.nextString());
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        String element = in.nextString();
        builder.addMode(element);
      }
    }
    @Override
    public TripItem read(JsonReader in) throws IOException {
      return readItem(in);
    }
    @Override
    public void write(JsonWriter out, TripItem value) throws IOException {
      writeItem(out, value);
    }
  }
}
