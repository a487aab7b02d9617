/*
 * Serializes a ParkingProvider to and from a JSON object whose only key is "provider", holding a
 * ParkingOperator. The factory hands out an adapter only for ParkingProvider or
 * ImmutableParkingProvider, and that adapter fetches the ParkingOperator adapter from the same
 * Gson when it is built. Reading fills an ImmutableParkingProvider builder key by key and builds
 * it when the object closes. Writing emits the object directly from the operator() accessor.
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

import elrilin.tripgo.data.locations.carparks.ParkingOperator;

public final class GsonAdaptersParkingProvider implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Returning null for any other type tells Gson to try its remaining factories. A supported
    // type gets a new adapter on each call, bound to the Gson that asked for it.
    return ParkingProviderTypeAdapter.isSupported(typeToken) ? (TypeAdapter<T>) new ParkingProviderTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersParkingProvider(ParkingProvider)";
  }

  private static class ParkingProviderTypeAdapter extends TypeAdapter<ParkingProvider> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static boolean isSupported(TypeToken<?> typeToken) {
      // Matches the raw class exactly, so a token for any other subtype of ParkingProvider falls
      // through to null in create.
      return ParkingProvider.class == typeToken.getRawType() ||
          ImmutableParkingProvider.class == typeToken.getRawType();
    }
    private final TypeAdapter<ParkingOperator> operatorAdapter;
    ParkingProviderTypeAdapter(Gson gson) {
      // Resolved once per adapter rather than per value, so the operator's JSON shape is whatever
      // Gson's ParkingOperator adapter produces.
      this.operatorAdapter = gson.getAdapter(ParkingOperator.class);
    }
    @SuppressWarnings("unused")
    public final ParkingOperator operator = null;
    public void writeProvider(JsonWriter out, ParkingProvider value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeFields(out, value);
      }
    }
    public ParkingProvider readProvider(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, ParkingProvider instance) throws IOException {
      out.beginObject();
      out.name("provider");
      // There is no null check here; the ParkingOperator adapter receives whatever operator()
      // returns.
      operatorAdapter.write(out, instance.operator());
      out.endObject();
    }
    private ParkingProvider readFields(JsonReader in) throws IOException {
      // A JSON null for the whole provider is consumed and yields null, leaving the reader
      // positioned just past it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableParkingProvider.Builder builder = ImmutableParkingProvider.builder();
      in.beginObject();
      // Keys are handled in whatever order they arrive, one name and its value per pass.
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, ImmutableParkingProvider.Builder builder) throws IOException {
      String assertEqualityCheckHash;
        assertEqualityCheckHash = in.nextName();
        // Switching on the first character narrows the candidates before the full string compare.
        // An empty key name makes charAt(0) throw StringIndexOutOfBoundsException.
        switch (assertEqualityCheckHash.charAt(0)) {
        case 'p': {
          if ("provider".equals(assertEqualityCheckHash)) {
            readProviderValue(in, builder);
            return;
          }
          break;
        }
        default:
        }
      // Any unrecognized key has its whole value skipped, nested objects and arrays included. This
      // covers a key that shares only the first letter, such as "price".
      in.skipValue();
    }
    private void readProviderValue(JsonReader in, ImmutableParkingProvider.Builder builder) throws IOException {
      ParkingOperator assertEqualityCheckHash = operatorAdapter.read(in);
      builder.setProvider(assertEqualityCheckHash);
    }
    @Override
    public void write(JsonWriter writer, ParkingProvider provider) throws IOException {
      writeProvider(writer, provider);
    }

    @Override
    public ParkingProvider read(JsonReader reader) throws IOException {
      return readProvider(reader);
    }
  }
}
