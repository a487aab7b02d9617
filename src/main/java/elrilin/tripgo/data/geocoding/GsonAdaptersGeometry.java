/*
 * Serializes geometry objects for Gson and hands the nested location to whatever adapter Gson
 * supplies for Location. The factory matches only Geometry and ImmutableGeometry. Its adapter
 * fetches the Location adapter once, in the constructor, and reuses it for every read and write.
 * Reading fills an ImmutableGeometry builder from the "location" key and skips every other key.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersGeometry implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    if (GeometryAdapter.matches(type)) {
      @SuppressWarnings("unchecked") // safe because method above checked T
      TypeAdapter<T> result = (TypeAdapter<T>) new GeometryAdapter(gson);
      return result;
    }

    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGeometry(Geometry)";
  }

  private static class GeometryAdapter extends TypeAdapter<Geometry> {

    public final Location location = null;
    private final TypeAdapter<Location> locationAdapter;

    GeometryAdapter(Gson gson) {
      // The lookup happens once per adapter instance, so the Gson instance must be able to supply
      // a Location adapter when this adapter is created.
      this.locationAdapter = gson.getAdapter(Location.class);
    }

    static boolean matches(TypeToken<?> type) {
      return Geometry.class == type.getRawType()
          || ImmutableGeometry.class == type.getRawType();
    }

    public void writeGeometry(JsonWriter out, Geometry value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeObject(out, value);
      }
    }

    public Geometry readGeometry(JsonReader in) throws IOException {
      Geometry value = readObject(in);
      return value;
    }



    private void writeObject(JsonWriter out, Geometry instance) throws IOException {
      out.beginObject();
      out.name("location");
      // Passes the location to the Location adapter as-is, so that adapter decides how a null
      // location is written.
      locationAdapter.write(out, instance.getLocation());
      out.endObject();
    }

    private Geometry readObject(JsonReader in) throws IOException {
      JsonToken peeked = in.peek();
      // A JSON null geometry reads as null without creating a builder.
      if (peeked == JsonToken.NULL) { in.nextNull(); return null; }



      ImmutableGeometry.Builder builder = ImmutableGeometry.builder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();

      Geometry instance = builder.build();


      return instance;
    }

    private void readField(JsonReader in, ImmutableGeometry.Builder builder) throws IOException {
      String name = in.nextName();

      // Only "location" is recognised. A key such as "location_type" enters the 'l' case, fails
      // the equals check and is consumed by skipValue, like any other key.
      switch (name.charAt(0)) {
      case 'l':  {
        if ("location".equals(name)) {
          readLocation(in, builder);
          return;
        }
        break;
      }
      default: break;
      }

      in.skipValue();

    }

    /**
     * The Location adapter reads the nested value, whether it is an object or null, and the result
     * goes straight to the builder.
     */
    private void readLocation(JsonReader in, ImmutableGeometry.Builder builder) throws IOException {

      Location locationValue = locationAdapter.read(in);

      builder.location(locationValue);
    }


    /**
     * Gson's entry points, which delegate to the null-aware writeGeometry and readGeometry.
     */
    @Override
    public void write(JsonWriter out, Geometry value) throws IOException {
      writeGeometry(out, value);
    }


    @Override
    public Geometry read(JsonReader in) throws IOException {
      return readGeometry(in);
    }
  }

}
