/*
 * Converts VehicleDto to and from a JSON object with the keys type, UUID, name and garage, as a
 * Gson TypeAdapterFactory that serves only VehicleDto and ImmutableVehicleDto. Writing emits the
 * four keys in a fixed order and hands garage to Gson's LocationDto adapter. Reading returns null
 * for a JSON null; otherwise it pushes each recognised key into a VehicleDto.VehicleDtoBuilder and
 * calls build(). Gson enters through the read and write overrides at the end, which forward to
 * readVehicle and writeVehicle.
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

public final class GsonAdaptersVehicleDto implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (VehicleDtoAdapter.accepts(typeToken)) {
      return (TypeAdapter<T>) new VehicleDtoAdapter(gson);
    }
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersVehicleDto(VehicleDto)";
  }
  private static class VehicleDtoAdapter extends TypeAdapter<VehicleDto> {
    public final LocationDto placeholderLocation = null;
    private final TypeAdapter<LocationDto> locationAdapter;
    VehicleDtoAdapter(Gson gson) {
      this.locationAdapter = gson.getAdapter(LocationDto.class);
    }
    static boolean accepts(TypeToken<?> typeToken) {
      return VehicleDto.class == typeToken.getRawType()
          || ImmutableVehicleDto.class == typeToken.getRawType();
    }
    /**
     * Null becomes a JSON null, mirroring the null check in readFields.
     */
    public void writeVehicle(JsonWriter out, VehicleDto value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeFields(out, value);
    }
    public VehicleDto readVehicle(JsonReader in) throws IOException {
      return readFields(in);
    }
    private void writeFields(JsonWriter out, VehicleDto value) throws IOException {
      out.beginObject();
      out.name("type");
      out.value(value.type());
      // The JSON key is the upper-case "UUID" while the accessor is uuid(); readField matches the
      // same upper-case spelling.
      out.name("UUID");
      out.value(value.uuid());
      out.name("name");
      out.value(value.name());
      out.name("garage");
      locationAdapter.write(out, value.garage());
      out.endObject();
    }
    private VehicleDto readFields(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      VehicleDto.VehicleDtoBuilder builder = new VehicleDto.VehicleDtoBuilder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    private void readField(JsonReader in, VehicleDto.VehicleDtoBuilder builder)
        throws IOException {
      String name = in.nextName();
      // Dispatches on the first character, then on the exact name. Matching is case-sensitive, so
      // a lower-case "uuid" key is skipped rather than read, and an empty key makes charAt(0)
      // throw.
      switch (name.charAt(0)) {
        case 't':
          if ("type".equals(name)) {
            readType(in, builder);
            return;
          }
          break;
        case 'U':
          if ("UUID".equals(name)) {
            readUuid(in, builder);
            return;
          }
          break;
        case 'n':
          if ("name".equals(name)) {
            readName(in, builder);
            return;
          }
          break;
        case 'g':
          if ("garage".equals(name)) {
            readGarage(in, builder);
            return;
          }
          break;
        default:
          // fall out
      }
      // Unknown keys have their entire value consumed, so the next hasNext/nextName call in
      // readFields starts at a name.
      in.skipValue();
    }
    private void readType(JsonReader in, VehicleDto.VehicleDtoBuilder builder) throws IOException {
      builder.setType(in.nextString());
    }
    private void readUuid(JsonReader in, VehicleDto.VehicleDtoBuilder builder) throws IOException {
      builder.setUuid(in.nextString());
    }
    private void readName(JsonReader in, VehicleDto.VehicleDtoBuilder builder) throws IOException {
      builder.setName(in.nextString());
    }
    /**
     * The garage value goes through the LocationDto adapter, so a JSON null or a nested object
     * here is handled by that adapter, not by this class.
     */
    private void readGarage(JsonReader in, VehicleDto.VehicleDtoBuilder builder) throws IOException {
      builder.setGarage(locationAdapter.read(in));
    }
    @Override
    public VehicleDto read(JsonReader in) throws IOException {
      return readVehicle(in);
    }
    @Override
    public void write(JsonWriter out, VehicleDto value) throws IOException {
      writeVehicle(out, value);
    }
  }
}
