/*
 * Gson type adapter factory that turns a JSON object with an integer "count" field into a
 * ValidBookingCountResponse and back. Gson calls create for each requested type, and an adapter is
 * handed out only for the response interface or its immutable implementation. Reading goes through
 * readObject, which feeds each recognised field into the immutable builder and builds at the end
 * of the object. Writing emits a single-field object, or a JSON null for a null instance.
 */
package elrilin.tripkit.validbookingcount.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersValidBookingCountResponse implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    // A null return tells Gson this factory does not handle the type, so Gson moves on to its
    // other factories.
    if (ValidBookingCountResponseTypeAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new ValidBookingCountResponseTypeAdapter(gson);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersValidBookingCountResponse(" + "ValidBookingCountResponse" + ")";
  }

  private static class ValidBookingCountResponseTypeAdapter extends TypeAdapter<ValidBookingCountResponse> {
    @Override
    public ValidBookingCountResponse read(final JsonReader reader) throws IOException {
      return readResponse(reader);
    }

    @Override
    public void write(final JsonWriter writer, final ValidBookingCountResponse value) throws IOException {
      writeResponse(writer, value);
    }

    ValidBookingCountResponseTypeAdapter(final Gson gson) {
    }

    /**
     * Matches on the raw type only, so both the interface and the concrete class go through this
     * adapter.
     */
    static boolean isSupportedType(final TypeToken<?> type) {
      if (ValidBookingCountResponse.class != type.getRawType()
          && ImmutableValidBookingCountResponse.class != type.getRawType()) {
        return false;
      }
      return true;
    }

    public void writeResponse(final JsonWriter writer, final ValidBookingCountResponse instance)
        throws IOException {
      // A null response is written as a JSON null instead of an empty object.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeFields(writer, instance);
      }
    }

    public ValidBookingCountResponse readResponse(final JsonReader reader) throws IOException {
      return readObject(reader);
    }

    private void writeFields(final JsonWriter writer, final ValidBookingCountResponse instance)
        throws IOException {
      writer.beginObject();
      writer.name("count");
      writer.value(instance.count());
      writer.endObject();
    }

    private ValidBookingCountResponse readObject(final JsonReader reader) throws IOException {
      // A JSON null reads back as a null response, keeping read and write symmetric.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }

      // A fresh builder per object holds the fields seen so far; build later enforces that "count"
      // appeared.
      final ImmutableValidBookingCountResponse.Builder builder = ImmutableValidBookingCountResponse
          .builder();

      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();

      // Throws IllegalStateException if the object had no "count" key, for example "{}" or
      // "{\"other\":1}".
      return builder.build();
    }

    private void readField(final JsonReader reader,
        final ImmutableValidBookingCountResponse.Builder builder) throws IOException {
      final String _name = reader.nextName();

      // Switching on the first character narrows the candidates before the full string comparison;
      // only names starting with 'c' can match.
      switch (_name.charAt(0)) {
        case 'c': {
          if ("count".equals(_name)) {
            readCount(reader, builder);
            return;
          }
          // A name that starts with 'c' but is not "count" falls through to the skip below.
          break;
        }
      }
      //  if name unknown, skip the value
      reader.skipValue();
    }

    private void readCount(final JsonReader reader,
        final ImmutableValidBookingCountResponse.Builder builder) throws IOException {
      // A repeated "count" key calls the setter again, so the last value in the object wins.
      builder.setCount(reader.nextInt());
    }
  }
}
