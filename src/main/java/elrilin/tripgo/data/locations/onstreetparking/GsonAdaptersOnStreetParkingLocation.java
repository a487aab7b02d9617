/*
 * Converts OnStreetParkingLocation values to and from JSON for Gson. create returns an adapter
 * only for OnStreetParkingLocation and ImmutableOnStreetParkingLocation, and null otherwise. The
 * adapter writes up to seven keys: name, modeInfo, onStreetParkingDetails, id, lat, lng and an
 * optional address. It hands the nested mode info and details to adapters from the same Gson. It
 * reads the keys back one at a time into an ImmutableOnStreetParkingLocation builder, skipping
 * unknown keys and returning null for a JSON null.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import elrilin.tripkit.routing.ModeInfo;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
public final class GsonAdaptersOnStreetParkingLocation implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (OnStreetParkingLocationAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new OnStreetParkingLocationAdapter(gson);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersOnStreetParkingLocation(OnStreetParkingLocation)";
  }

  private static class OnStreetParkingLocationAdapter extends TypeAdapter<OnStreetParkingLocation> {
    // Null samples of the adapted field types
    public final ModeInfo modeInfoSample = null;
  
    public final OnStreetParkingDetails detailsSample = null;
  
    private final TypeAdapter<ModeInfo> modeInfoAdapter;
  
    private final TypeAdapter<OnStreetParkingDetails> detailsAdapter;
  
    OnStreetParkingLocationAdapter(com.google.gson.Gson gson) {
      // ModeInfo and OnStreetParkingDetails values are delegated to whatever adapters this Gson
      // supplies for those types.
      this.modeInfoAdapter = gson.getAdapter(ModeInfo.class);
      this.detailsAdapter = gson.getAdapter(OnStreetParkingDetails.class);
    }
  
    static boolean isSupportedType(com.google.gson.reflect.TypeToken<?> typeToken) {
      // Raw types are compared by identity, so other subclasses are not matched.
      return (OnStreetParkingLocation.class == typeToken.getRawType()
          || ImmutableOnStreetParkingLocation.class == typeToken.getRawType());
    }
  
    @Override
    public void write(com.google.gson.stream.JsonWriter out, OnStreetParkingLocation instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }
  
    @Override
    public OnStreetParkingLocation read(com.google.gson.stream.JsonReader in) throws IOException {
      return readFields(in);
    }
  
    private void writeFields(com.google.gson.stream.JsonWriter out, OnStreetParkingLocation instance) throws IOException {
      out.beginObject();
      // locationId() is written under the key name, and name() further down under id. On read,
      // name goes to setName and id goes to setId.
      out.name("name");
      out.value(instance.locationId());
      out.name("modeInfo");
      // The nested adapters receive modeInfo() and details() with no null check here, so each
      // adapter decides how a null is written.
      modeInfoAdapter.write(out, instance.modeInfo());
      out.name("onStreetParkingDetails");
      detailsAdapter.write(out, instance.details());
      out.name("id");
      out.value(instance.name());
      // latitude() and longitude() are written as JSON numbers under lat and lng.
      out.name("lat");
      out.value(instance.latitude());
      out.name("lng");
      out.value(instance.longitude());
      String serializeAddress = instance.address();
      // address is the only field with a null check: a null drops the key unless the writer
      // serializes nulls.
      if (serializeAddress != null) {
        out.name("address");
        out.value(serializeAddress);
      } else if (out.getSerializeNulls()) {
        out.name("address");
        out.nullValue();
      }
      out.endObject();
    }
  
    private OnStreetParkingLocation readFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null for the whole object is consumed and yields a null result.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableOnStreetParkingLocation.Builder builder = ImmutableOnStreetParkingLocation.builder();
  
      in.beginObject();
      // Keys may arrive in any order; a repeated key calls its setter again.
      while (in.hasNext()) {
        readField(in, builder);
      }
  
      in.endObject();
      return builder.build();
    }
  
    private void readField(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      String fieldName = in.nextName();
      switch (fieldName.charAt(0)) {
      case 'n':
        if ("name".equals(fieldName)) {
          readName(in, builder);
          return;
        }
        break;
      case 'm':
        if ("modeInfo".equals(fieldName)) {
          readModeInfo(in, builder);
          return;
        }
        break;
      case 'o':
        if ("onStreetParkingDetails".equals(fieldName)) {
          readDetails(in, builder);
          return;
        }
        break;
      case 'i':
        if ("id".equals(fieldName)) {
          readId(in, builder);
          return;
        }
        break;
      // Two keys start with 'l', so lat is compared first and lng second before an unmatched key
      // falls through.
      case 'l':
        if ("lat".equals(fieldName)) {
          readLat(in, builder);
          return;
        }
        if ("lng".equals(fieldName)) {
          readLng(in, builder);
          return;
        }
        break;
      case 'a':
        if ("address".equals(fieldName)) {
          readAddress(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      // Any key not matched above has its whole value skipped.
      in.skipValue();
    }
  
    private void readName(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      // There is no null check, so a JSON null under name makes nextString throw
      // IllegalStateException; id is read the same way.
      builder.setName(in.nextString());
    }
  
    private void readModeInfo(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      builder.setModeInfo(modeInfoAdapter.read(in));
    }
  
    private void readDetails(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      builder.setOnStreetParkingDetails(detailsAdapter.read(in));
    }
  
    private void readId(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      builder.setId(in.nextString());
    }
  
    private void readLat(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      // nextDouble also accepts a numeric string such as "12.5" and throws NumberFormatException
      // for one that does not parse; lng is read the same way.
      builder.setLat(in.nextDouble());
    }
  
    private void readLng(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      builder.setLng(in.nextDouble());
    }
  
    private void readAddress(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingLocation.Builder builder) throws IOException {
      // A null address is consumed and left unset on the builder.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.setAddress(in.nextString());
      }
    }
  
  }
}
