/*
 * Gson type adapter factory that turns LatestRequestBody into JSON of the form {"region": string,
 * "services": [...]} and back. create returns an adapter only for the LatestRequestBody or
 * ImmutableLatestRequestBody raw types, and null otherwise, so Gson moves on to other factories.
 * Each service element goes through Gson's own adapter for LatestService, looked up once per
 * adapter instance. Reading feeds each key into an ImmutableLatestRequestBody builder and calls
 * build() when the object closes.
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
import java.util.List;

public final class GsonAdaptersLatestRequestBody implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (LatestRequestBodyAdapter.isSupported(typeToken)) {
      // The cast is unchecked because the adapter is a raw TypeAdapter. isSupported has just
      // limited T to one of the two body types.
      return (TypeAdapter<T>) (new LatestRequestBodyAdapter(gson));}
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLatestRequestBody(LatestRequestBody)";
  }

  private static class LatestRequestBodyAdapter extends TypeAdapter {
    @SuppressWarnings("unused")
    public final LatestService nullService = null;

    private final TypeAdapter<LatestService> serviceAdapter;

    LatestRequestBodyAdapter(Gson gson) {
      // Fetched once so that every element written or read reuses the same delegate.
      serviceAdapter = gson.getAdapter(LatestService.class);
    }

    static boolean isSupported(TypeToken<?> typeToken) {
      return LatestRequestBody.class == typeToken.getRawType() || ImmutableLatestRequestBody.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter writer, Object instance) throws IOException {
      writeRequestBody(writer, (LatestRequestBody) instance);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
      return readRequestBody(reader);
    }

    public void writeRequestBody(JsonWriter writer, LatestRequestBody instance) throws IOException {
      // A null body is written as a JSON null rather than as an empty object.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeRequestBodyFields(writer, instance);
      }
    }

    public LatestRequestBody readRequestBody(JsonReader reader) throws IOException {
      return readRequestBodyFields(reader);
    }

    private void writeRequestBodyFields(JsonWriter writer, LatestRequestBody instance) throws IOException {
      writer.beginObject();
      writer.name("region");
      writer.value(instance.getRegion());
      // Services are written in list order. An empty list gives "services": [].
      List<LatestService> services = instance.getServices();
      writer.name("services");
      writer.beginArray();
      for (LatestService services$i : services) {
        serviceAdapter.write(writer, services$i);
      }
      writer.endArray();
      writer.endObject();
    }

    private LatestRequestBody readRequestBodyFields(JsonReader reader) throws IOException {
      // A JSON null is consumed and yields a null body; no builder is created.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLatestRequestBody.Builder builder = ImmutableLatestRequestBody.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLatestRequestBody.Builder builder) throws IOException {
      String fieldName = reader.nextName();
      // Switching on the first character narrows which names are string-compared. An empty key
      // makes charAt(0) throw StringIndexOutOfBoundsException.
      switch (fieldName.charAt(0)) {
        case 'r': {
          if ("region".equals(fieldName)) {
            readRegion(reader, builder);
            return;
          }
        } break;
        case 's': {
          if ("services".equals(fieldName)) {
            readServices(reader, builder);
            return;
          }
        } break;
        default:
      }
      // Keys that match no case, or that share only the first letter (for example "rank"), reach
      // here, and their whole value is skipped.
      reader.skipValue();
    }

    private void readRegion(JsonReader reader, ImmutableLatestRequestBody.Builder builder) throws IOException {
      // nextString also accepts a number token and returns its text. A null token makes it throw
      // IllegalStateException.
      builder.setRegion(reader.nextString());
    }

    private void readServices(JsonReader reader, ImmutableLatestRequestBody.Builder builder) throws IOException {
      // Three shapes are accepted: an array adds each element in order, a null adds nothing, and a
      // single bare value is added as one service.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addService(serviceAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addService(serviceAdapter.read(reader));
      }
    }
  }

}
