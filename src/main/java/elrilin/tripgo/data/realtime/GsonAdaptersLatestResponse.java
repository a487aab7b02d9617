/*
 * Gson type adapter factory for LatestResponse, whose JSON is an object holding one "services"
 * array of LatestServiceResponse items. Only the LatestResponse and ImmutableLatestResponse raw
 * types get an adapter; create returns null for anything else. Elements are delegated to Gson's
 * adapter for LatestServiceResponse. On read they are gathered into a list, converted to an array
 * and set on the ImmutableLatestResponse builder in a single call.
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
import java.util.ArrayList;
import java.util.List;

public final class GsonAdaptersLatestResponse implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (LatestResponseAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) (new LatestResponseAdapter(gson));}
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLatestResponse(LatestResponse)";
  }

  private static class LatestResponseAdapter extends TypeAdapter {
    @SuppressWarnings("unused")
    public final LatestServiceResponse nullService = null;

    private final TypeAdapter<LatestServiceResponse> serviceAdapter;

    LatestResponseAdapter(Gson gson) {
      // Looked up once per adapter and shared by write and read for every element.
      serviceAdapter = gson.getAdapter(LatestServiceResponse.class);
    }

    static boolean isSupported(TypeToken<?> typeToken) {
      return LatestResponse.class == typeToken.getRawType() || ImmutableLatestResponse.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter writer, Object instance) throws IOException {
      writeResponse(writer, (LatestResponse) instance);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
      return readResponse(reader);
    }

    public void writeResponse(JsonWriter writer, LatestResponse instance) throws IOException {
      if (instance == null) {
        // A null response is written as a JSON null.
        writer.nullValue();
      } else {
        writeResponseFields(writer, instance);
      }
    }

    public LatestResponse readResponse(JsonReader reader) throws IOException {
      return readResponseFields(reader);
    }

    private void writeResponseFields(JsonWriter writer, LatestResponse instance) throws IOException {
      writer.beginObject();
      // Here services is an array rather than a List; the loop writes it in index order.
      LatestServiceResponse[] services = instance.getServices();
      writer.name("services");
      writer.beginArray();
      for (LatestServiceResponse services$i : services) {
        serviceAdapter.write(writer, services$i);
      }
      writer.endArray();
      writer.endObject();
    }

    private LatestResponse readResponseFields(JsonReader reader) throws IOException {
      // A JSON null is consumed and returns null without building anything.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLatestResponse.Builder builder = ImmutableLatestResponse.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLatestResponse.Builder builder) throws IOException {
      String fieldName = reader.nextName();
      // Only keys starting with 's' are checked. Every other key, and an 's' key other than
      // "services", falls through to skipValue. An empty key makes charAt(0) throw.
      switch (fieldName.charAt(0)) {
        case 's': {
          if ("services".equals(fieldName)) {
            readServices(reader, builder);
            return;
          }
        } break;
        default:
      }
      reader.skipValue();
    }

    private void readServices(JsonReader reader, ImmutableLatestResponse.Builder builder) throws IOException {
      // The elements are collected first because the builder takes the whole array in one
      // setServices call.
      List<LatestServiceResponse> builderElement = new ArrayList<>();
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builderElement.add(serviceAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        // A null services value adds nothing, so an empty array is still set below rather than
        // null.
        reader.nextNull();
      } else {
        // A single bare object is treated as a one-element list.
        builderElement.add(serviceAdapter.read(reader));
      }
      // For example, [a, b] becomes a length-2 array, and null or [] becomes a length-0 array.
      builder.setServices(builderElement.toArray(new LatestServiceResponse[builderElement.size()]));
    }
  }

}
