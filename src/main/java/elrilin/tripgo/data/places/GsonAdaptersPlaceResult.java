/*
 * Gson factory for PlaceResult and ImmutablePlaceResult, mapping them to a JSON object with id,
 * name, place_id, formatted_address and geometry. The four strings are written and read directly,
 * while geometry is handed to the Geometry adapter obtained from Gson, which in turn uses the
 * Location adapter. On read, each member name is dispatched to a setter on an ImmutablePlaceResult
 * builder, unknown names are skipped, and build() produces the result.
 */
package elrilin.tripgo.data.places;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersPlaceResult implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (PlaceResultTypeAdapter.isPlaceResultType(type)) {
      // For unrelated types the factory returns null, so Gson keeps looking through its other
      // factories.
      return (TypeAdapter<T>) new PlaceResultTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersPlaceResult(PlaceResult)";
  }

  private static class PlaceResultTypeAdapter extends TypeAdapter<PlaceResult> {
    public final Geometry geometry = null;
    private final TypeAdapter<Geometry> geometryAdapter;

    PlaceResultTypeAdapter(Gson gson) {
      // The Geometry adapter is resolved once at construction and reused for every result this
      // adapter reads or writes.
      this.geometryAdapter = gson.getAdapter(Geometry.class);
    }

    static boolean isPlaceResultType(com.google.gson.reflect.TypeToken<?> type) {
      // Either the interface or the immutable class triggers this adapter.
      return PlaceResult.class == type.getRawType()
          || ImmutablePlaceResult.class == type.getRawType();
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PlaceResult instance) throws IOException {
      writePlaceResult(out, instance);
    }

    @Override
    public PlaceResult read(com.google.gson.stream.JsonReader in) throws IOException {
      return readPlaceResult(in);
    }

    public void writePlaceResult(com.google.gson.stream.JsonWriter out, PlaceResult instance) throws IOException {
      // A null result is written as JSON null rather than as an object of null members.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public PlaceResult readPlaceResult(com.google.gson.stream.JsonReader in) throws IOException {
      return readPlaceResultFields(in);
    }

    private void writeFields(com.google.gson.stream.JsonWriter out, PlaceResult instance) throws IOException {
      // Members are always written in this order. JsonWriter.value(String) writes JSON null for a
      // null string, so a missing id or name still appears as a member.
      out.beginObject();
      out.name("id");
      out.value(instance.getId());
      out.name("name");
      out.value(instance.getName());
      out.name("place_id");
      out.value(instance.getPlaceId());
      out.name("formatted_address");
      out.value(instance.getFormattedAddress());
      out.name("geometry");
      // Geometry is delegated, so its null handling and layout come from the Geometry adapter.
      geometryAdapter.write(out, instance.getGeometry());
      out.endObject();
    }

    private PlaceResult readPlaceResultFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null result is consumed and returned as null, so no builder is created.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutablePlaceResult.PlaceResultBuilder builder = ImmutablePlaceResult.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      String fieldName = in.nextName();
      // For example, "place_id" falls into case 'p' and then matches exactly. A name such as
      // "photos" also reaches case 'p', fails the comparison and drops through to skipValue.
      switch (fieldName.charAt(0)) {
      case 'f':
        if ("formatted_address".equals(fieldName)) {
          readFormattedAddress(in, builder);
          return;
        }
        break;
      case 'g':
        if ("geometry".equals(fieldName)) {
          readGeometry(in, builder);
          return;
        }
        break;
      case 'i':
        if ("id".equals(fieldName)) {
          readId(in, builder);
          return;
        }
        break;
      case 'n':
        if ("name".equals(fieldName)) {
          readName(in, builder);
          return;
        }
        break;
      case 'p':
        if ("place_id".equals(fieldName)) {
          readPlaceId(in, builder);
          return;
        }
        break;
      }
      // Any member not listed above, whatever its shape, is discarded here.
      in.skipValue();
    }

    private void readId(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      // nextString turns a numeric token into its text form. A JSON null here throws
      // IllegalStateException instead of setting null.
      builder.setId(in.nextString());
    }

    private void readName(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      builder.setName(in.nextString());
    }

    private void readPlaceId(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      builder.setPlaceId(in.nextString());
    }

    private void readFormattedAddress(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      builder.setFormattedAddress(in.nextString());
    }

    private void readGeometry(com.google.gson.stream.JsonReader in, ImmutablePlaceResult.PlaceResultBuilder builder) throws IOException {
      // Reads the nested object through the Geometry adapter, which returns null for a JSON null.
      builder.setGeometry(geometryAdapter.read(in));
    }
  }
}
