/*
 * Gson factory that serialises Geometry and ImmutableGeometry as a JSON object with a single
 * "location" member. Writing and reading both delegate that member to the Location adapter Gson
 * supplies. On read, it skips unknown names and collects the values into an ImmutableGeometry
 * builder.
 */
package elrilin.tripgo.data.places;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

public final class GsonAdaptersGeometry implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    // Returning null for any other type lets Gson try the next factory.
    if (GeometryTypeAdapter.isGeometryType(type)) {
      return (TypeAdapter<T>) new GeometryTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGeometry(Geometry)";
  }

  private static class GeometryTypeAdapter extends TypeAdapter<Geometry> {
    public final Location location = null;
    private final TypeAdapter<Location> locationAdapter;

    GeometryTypeAdapter(Gson gson) {
      // The Location adapter is looked up once, when this adapter is created, and reused for every
      // value.
      this.locationAdapter = gson.getAdapter(Location.class);
    }

    static boolean isGeometryType(com.google.gson.reflect.TypeToken<?> type) {
      // Both the interface and its immutable class match, so fields declared with either type use
      // this adapter.
      return Geometry.class == type.getRawType()
          || ImmutableGeometry.class == type.getRawType();
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Geometry instance) throws IOException {
      writeGeometry(out, instance);
    }

    @Override
    public Geometry read(com.google.gson.stream.JsonReader in) throws IOException {
      return readGeometry(in);
    }

    public void writeGeometry(com.google.gson.stream.JsonWriter out, Geometry instance) throws IOException {
      // A null Geometry becomes a JSON null instead of an empty object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public Geometry readGeometry(com.google.gson.stream.JsonReader in) throws IOException {
      return readFields(in);
    }

    private void writeFields(com.google.gson.stream.JsonWriter out, Geometry instance) throws IOException {
      out.beginObject();
      out.name("location");
      locationAdapter.write(out, instance.getLocation());
      out.endObject();
    }

    private Geometry readFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null is consumed and returned as null. Leaving the token unread would desynchronise
      // the reader for the enclosing value.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableGeometry.GeometryBuilder builder = ImmutableGeometry.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(com.google.gson.stream.JsonReader in, ImmutableGeometry.GeometryBuilder builder) throws IOException {
      String fieldName = in.nextName();
      // Dispatches on the first character, then confirms with an exact match. An empty member name
      // makes charAt(0) throw StringIndexOutOfBoundsException.
      switch (fieldName.charAt(0)) {
      case 'l':
        if ("location".equals(fieldName)) {
          readLocation(in, builder);
          return;
        }
        break;
      }
      // Reached for any unmatched name, including names that start with 'l' but are not
      // "location". skipValue discards the whole value, nested objects included.
      in.skipValue();
    }

    private void readLocation(com.google.gson.stream.JsonReader in, ImmutableGeometry.GeometryBuilder builder) throws IOException {
      builder.setLocation(locationAdapter.read(in));
    }
  }
}
