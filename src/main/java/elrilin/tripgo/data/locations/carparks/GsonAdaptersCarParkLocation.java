/*
 * Gson adapter factory that converts car park locations to and from JSON. A location holds a name,
 * id, coordinates, an optional address, a mode info object and a nested car park. The nested
 * objects are handled by adapters obtained from Gson, and the CarPark adapter comes from
 * GsonAdaptersCarPark when that factory is registered. Reading fills an ImmutableCarParkLocation
 * builder one field at a time, and building happens after the closing brace has been consumed.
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

import elrilin.tripkit.routing.ModeInfo;

public final class GsonAdaptersCarParkLocation implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Null for any other type lets Gson keep searching its other factories.
    return CarParkLocationTypeAdapter.isCarParkLocationType(type) ? (TypeAdapter<T>) new CarParkLocationTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersCarParkLocation(CarParkLocation)";
  }

  private static class CarParkLocationTypeAdapter extends TypeAdapter<CarParkLocation> {
    private final TypeAdapter<ModeInfo> modeInfoAdapter;
    private final TypeAdapter<CarPark> carParkAdapter;

    /**
     * The car park adapter is resolved through Gson, so the nested car park uses whatever adapter
     * Gson has for CarPark.
     */
    CarParkLocationTypeAdapter(Gson gson) {
      this.modeInfoAdapter = gson.getAdapter(ModeInfo.class);
      this.carParkAdapter = gson.getAdapter(CarPark.class);
    }

    public final ModeInfo modeInfo = null;
    public final CarPark carPark = null;

    /**
     * Matches on the raw class only, so both the interface and its generated implementation are
     * served.
     */
    static boolean isCarParkLocationType(TypeToken<?> type) {
      return CarParkLocation.class == type.getRawType()
          || ImmutableCarParkLocation.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, CarParkLocation value) throws IOException {
      writeCarParkLocation(out, value);
    }

    @Override
    public CarParkLocation read(JsonReader in) throws IOException {
      return readCarParkLocation(in);
    }

    public void writeCarParkLocation(JsonWriter out, CarParkLocation value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeObject(out, value);
    }

    public CarParkLocation readCarParkLocation(JsonReader in) throws IOException {
      return readObject(in);
    }

    /**
     * Only address is optional on output; the other fields are written every time, and their null
     * handling is left to JsonWriter or the delegate adapters.
     */
    private void writeObject(JsonWriter out, CarParkLocation value) throws IOException {
      out.beginObject();
      out.name("name");
      out.value(value.getName());
      out.name("modeInfo");
      modeInfoAdapter.write(out, value.getModeInfo());
      out.name("carPark");
      carParkAdapter.write(out, value.getCarPark());
      out.name("id");
      out.value(value.getId());
      out.name("lat");
      out.value(value.getLat());
      out.name("lng");
      out.value(value.getLng());
      // A null address is left out unless serializeNulls is on, in which case it is written as
      // JSON null.
      String oldAddress = value.getAddress();
      if (oldAddress != null) {
        out.name("address");
        out.value(oldAddress);
      }
      else if (out.getSerializeNulls()) {
        out.name("address");
        out.nullValue();
      }
      out.endObject();
    }

    private CarParkLocation readObject(JsonReader in) throws IOException {
      // A JSON null at this position yields a null location.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableCarParkLocation.CarParkLocationBuilder builder = ImmutableCarParkLocation.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      String name = in.nextName();
      // The 'l' branch covers both lat and lng, so both are compared before falling through to
      // skipValue.
      switch (name.charAt(0)) {
        case 'n':
          if ("name".equals(name)) {
            readName(in, builder);
            return;
          }
          break;
        case 'm':
          if ("modeInfo".equals(name)) {
            readModeInfo(in, builder);
            return;
          }
          break;
        case 'c':
          if ("carPark".equals(name)) {
            readCarPark(in, builder);
            return;
          }
          break;
        case 'i':
          if ("id".equals(name)) {
            readId(in, builder);
            return;
          }
          break;
        case 'l':
          if ("lat".equals(name)) {
            readLat(in, builder);
            return;
          }
          if ("lng".equals(name)) {
            readLng(in, builder);
            return;
          }
          break;
        case 'a':
          if ("address".equals(name)) {
            readAddress(in, builder);
            return;
          }
          break;
      }
      // Unknown fields, and fields whose first letter matches but whose name does not, are skipped
      // so parsing continues with the next name.
      in.skipValue();
    }

    private void readName(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      // nextString throws IllegalStateException on a JSON null, so name must be present as a
      // string or number.
      builder.setName(in.nextString());
    }

    private void readModeInfo(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      builder.setModeInfo(modeInfoAdapter.read(in));
    }

    private void readCarPark(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      builder.setCarPark(carParkAdapter.read(in));
    }

    private void readId(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      // A numeric id such as 123 is accepted and stored as the string "123".
      builder.setId(in.nextString());
    }

    private void readLat(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      // nextDouble accepts a number or a numeric string, so "-33.87" and -33.87 both give -33.87,
      // while JSON null throws.
      builder.setLat(in.nextDouble());
    }

    private void readLng(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      builder.setLng(in.nextDouble());
    }

    private void readAddress(JsonReader in, ImmutableCarParkLocation.CarParkLocationBuilder builder) throws IOException {
      // A JSON null leaves the address unset on the builder.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.setAddress(in.nextString());
    }
  }
}
