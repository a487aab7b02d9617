/*
 * Converts OnStreetParkingLocationDto values to and from JSON for Gson as a single-key wrapper.
 * The only recognised key, onStreetParking, holds an OnStreetParkingDetailsDto, which is written
 * and read through the adapter the same Gson supplies for that type. The factory answers only for
 * OnStreetParkingLocationDto and ImmutableOnStreetParkingLocationDto. On read every other key is
 * skipped, and a JSON null for the whole object yields null.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
public final class GsonAdaptersOnStreetParkingLocationDto implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (OnStreetParkingLocationDtoAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new OnStreetParkingLocationDtoAdapter(gson);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersOnStreetParkingLocationDto(OnStreetParkingLocationDto)";
  }

  private static class OnStreetParkingLocationDtoAdapter extends TypeAdapter<OnStreetParkingLocationDto> {
    // Null sample of the adapted field type
    public final OnStreetParkingDetailsDto detailsSample = null;
  
    private final TypeAdapter<OnStreetParkingDetailsDto> detailsAdapter;
  
    OnStreetParkingLocationDtoAdapter(com.google.gson.Gson gson) {
      // Resolved once per adapter, so each read and write reuses the same nested adapter.
      this.detailsAdapter = gson.getAdapter(OnStreetParkingDetailsDto.class);
    }
  
    static boolean isSupportedType(com.google.gson.reflect.TypeToken<?> typeToken) {
      return (OnStreetParkingLocationDto.class == typeToken.getRawType()
          || ImmutableOnStreetParkingLocationDto.class == typeToken.getRawType());
    }
  
    @Override
    public void write(com.google.gson.stream.JsonWriter out, OnStreetParkingLocationDto instance) throws IOException {
      // A null instance becomes a JSON null instead of an object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }
  
    @Override
    public OnStreetParkingLocationDto read(com.google.gson.stream.JsonReader in) throws IOException {
      return readFields(in);
    }
  
    private void writeFields(com.google.gson.stream.JsonWriter out, OnStreetParkingLocationDto instance) throws IOException {
      out.beginObject();
      out.name("onStreetParking");
      // details() is passed on without a null check, so the nested adapter decides how a null is
      // written; the object written here carries only this one key.
      detailsAdapter.write(out, instance.details());
      out.endObject();
    }
  
    private OnStreetParkingLocationDto readFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null for the whole object is consumed and yields a null result.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableOnStreetParkingLocationDto.Builder builder = ImmutableOnStreetParkingLocationDto.builder();
  
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
  
      in.endObject();
      return builder.build();
    }
  
    private void readField(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocationDto.Builder builder) throws IOException {
      String fieldName = in.nextName();
      switch (fieldName.charAt(0)) {
      case 'o':
        // Only an exact onStreetParking key is read; every other key, including others starting
        // with 'o', reaches skipValue.
        if ("onStreetParking".equals(fieldName)) {
          readDetails(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
  
    private void readDetails(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocationDto.Builder builder) throws IOException {
      // The value goes straight to the nested adapter, null included, and whatever it returns is
      // passed to setOnStreetParking.
      builder.setOnStreetParking(detailsAdapter.read(in));
    }
  
  }
}
