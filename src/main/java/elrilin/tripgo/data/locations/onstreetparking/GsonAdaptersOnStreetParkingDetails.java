/*
 * Converts OnStreetParkingDetails values to and from JSON for Gson. The factory's create hands out
 * an adapter only when the requested raw type is OnStreetParkingDetails or
 * ImmutableOnStreetParkingDetails. The adapter takes nested adapters for CarparkBase.Vacancy and
 * ParkingProvider from the same Gson when it is built and reuses them on each call. Writing emits
 * one JSON object from the value's accessors. Reading walks the object's keys in turn, sends each
 * known key to a setter on an ImmutableOnStreetParkingDetails builder, skips unknown keys and
 * builds the result once the object closes.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elrilin.tripgo.carpark.CarparkBase;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
public final class GsonAdaptersOnStreetParkingDetails implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    // A match returns a new adapter on each call; a null return tells Gson this factory does not
    // handle the type, so Gson moves on to other factories.
    if (OnStreetParkingDetailsAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new OnStreetParkingDetailsAdapter(gson);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersOnStreetParkingDetails(OnStreetParkingDetails)";
  }

  private static class OnStreetParkingDetailsAdapter extends TypeAdapter<OnStreetParkingDetails> {
    // Null samples of the adapted field types
    public final CarparkBase.Vacancy vacancySample = null;
  
    public final ParkingProvider providerSample = null;
  
    private final TypeAdapter<CarparkBase.Vacancy> vacancyAdapter;
  
    private final TypeAdapter<ParkingProvider> providerAdapter;
  
    /**
     * Both nested adapters come from the Gson passed to create, so whatever adapters that Gson
     * holds for Vacancy and ParkingProvider are the ones used for the nested values.
     */
    OnStreetParkingDetailsAdapter(com.google.gson.Gson gson) {
      this.vacancyAdapter = gson.getAdapter(CarparkBase.Vacancy.class);
      this.providerAdapter = gson.getAdapter(ParkingProvider.class);
    }
  
    static boolean isSupportedType(com.google.gson.reflect.TypeToken<?> typeToken) {
      // Raw types are compared by identity, so other subclasses of OnStreetParkingDetails are not
      // matched and are left to other factories.
      return (OnStreetParkingDetails.class == typeToken.getRawType()
          || ImmutableOnStreetParkingDetails.class == typeToken.getRawType());
    }
  
    @Override
    public void write(com.google.gson.stream.JsonWriter out, OnStreetParkingDetails instance) throws IOException {
      // A null instance becomes a JSON null instead of an object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }
  
    @Override
    public OnStreetParkingDetails read(com.google.gson.stream.JsonReader in) throws IOException {
      return readFields(in);
    }
  
    private void writeFields(com.google.gson.stream.JsonWriter out, OnStreetParkingDetails instance) throws IOException {
      out.beginObject();
      // The key description carries title() and is written whether or not the value is null;
      // JsonWriter.value(String) turns a null into a JSON null.
      out.name("description");
      out.value(instance.title());
      String serializeNotes = instance.notes();
      // notes() goes under encodedPolyline. When it is null the key is left out unless the writer
      // serializes nulls, in which case an explicit null is written.
      if (serializeNotes != null) {
        out.name("encodedPolyline");
        out.value(serializeNotes);
      } else if (out.getSerializeNulls()) {
        out.name("encodedPolyline");
        out.nullValue();
      }
      out.name("parkingVacancy");
      vacancyAdapter.write(out, instance.availability());
      // The codes become a JSON array under availableContent, kept in array order, so an empty
      // array gives [] and the key is present for every written instance.
      String[] serializeRestrictionCodes = instance.restrictionCodes();
      out.name("availableContent");
      out.beginArray();
      for (String breakingRestrictions : serializeRestrictionCodes) {
      out.value(breakingRestrictions);
      }
      out.endArray();
      out.name("source");
      providerAdapter.write(out, instance.provider());
      out.endObject();
    }
  
    private OnStreetParkingDetails readFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null for the whole object is consumed and mapped to a null result before any
      // builder is created.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableOnStreetParkingDetails.Builder builder = ImmutableOnStreetParkingDetails.builder();
  
      in.beginObject();
      // Keys may arrive in any order; a key that appears twice calls its builder setter twice.
      while (in.hasNext()) {
        readField(in, builder);
      }
  
      in.endObject();
      return builder.build();
    }
  
    private void readField(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      String fieldName = in.nextName();
      // The first character narrows the candidates before the exact comparison; an empty key name
      // would make charAt(0) throw StringIndexOutOfBoundsException.
      switch (fieldName.charAt(0)) {
      case 'd':
        if ("description".equals(fieldName)) {
          readDescription(in, builder);
          return;
        }
        break;
      case 'e':
        if ("encodedPolyline".equals(fieldName)) {
          readEncodedPolyline(in, builder);
          return;
        }
        break;
      case 'p':
        if ("parkingVacancy".equals(fieldName)) {
          readParkingVacancy(in, builder);
          return;
        }
        break;
      case 'a':
        if ("availableContent".equals(fieldName)) {
          readAvailableContent(in, builder);
          return;
        }
        break;
      case 's':
        if ("source".equals(fieldName)) {
          readSource(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      // Unmatched keys land here, including ones that share a first letter with a known key, and
      // their whole value is skipped, nested or not.
      in.skipValue();
    }
  
    private void readDescription(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      // There is no null check here, so a JSON null under description makes nextString throw
      // IllegalStateException.
      builder.description(in.nextString());
    }
  
    private void readEncodedPolyline(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      // A JSON null is consumed and leaves encodedPolyline unset on the builder.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.encodedPolyline(in.nextString());
      }
    }
  
    private void readParkingVacancy(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      // The value goes to the Vacancy adapter as it stands, null included, with no check here.
      builder.parkingVacancy(vacancyAdapter.read(in));
    }
  
    private void readAvailableContent(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      // Three input shapes are accepted and the builder is set in each case: ["a","b"] gives
      // {"a","b"}, a bare "a" gives {"a"}, and null gives an empty array.
      List<String> availableContent = new ArrayList<>();
      if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          availableContent.add(in.nextString());
        }
        in.endArray();
      } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        availableContent.add(in.nextString());
      }
      builder.availableContent(availableContent.toArray(new String[availableContent.size()]));
    }
  
    private void readSource(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetails.Builder builder) throws IOException {
      builder.source(providerAdapter.read(in));
    }
  
  }
}
