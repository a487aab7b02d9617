/*
 * Converts OnStreetParkingDetailsDto values to and from JSON for Gson. The factory answers only
 * for OnStreetParkingDetailsDto and ImmutableOnStreetParkingDetailsDto. The adapter takes Integer,
 * Long and RestrictionDto adapters from the Gson it was built with and reads into an
 * ImmutableOnStreetParkingDetailsDto builder one key at a time. All six fields are optional on
 * both sides. On write, a null value leaves its key out unless the writer serializes nulls. On
 * read, a null or absent key leaves the builder untouched. The two list fields accept either an
 * array or a single bare element when read.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
public final class GsonAdaptersOnStreetParkingDetailsDto implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (OnStreetParkingDetailsDtoAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new OnStreetParkingDetailsDtoAdapter(gson);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersOnStreetParkingDetailsDto(OnStreetParkingDetailsDto)";
  }

  private static class OnStreetParkingDetailsDtoAdapter extends TypeAdapter<OnStreetParkingDetailsDto> {
    // Null samples of the adapted field types
    public final Integer availableSpacesSample = null;
  
    public final Integer totalSpacesSample = null;
  
    public final Long lastUpdateSample = null;
  
    public final RestrictionDto restrictionSample = null;
  
    private final TypeAdapter<Integer> availableSpacesAdapter;
  
    private final TypeAdapter<Integer> totalSpacesAdapter;
  
    private final TypeAdapter<Long> lastUpdateAdapter;
  
    private final TypeAdapter<RestrictionDto> restrictionAdapter;
  
    OnStreetParkingDetailsDtoAdapter(com.google.gson.Gson gson) {
      this.availableSpacesAdapter = gson.getAdapter(Integer.class);
      this.totalSpacesAdapter = gson.getAdapter(Integer.class);
      this.lastUpdateAdapter = gson.getAdapter(Long.class);
      this.restrictionAdapter = gson.getAdapter(RestrictionDto.class);
    }
  
    static boolean isSupportedType(com.google.gson.reflect.TypeToken<?> typeToken) {
      // Raw types are compared by identity, so other subclasses are not matched.
      return (OnStreetParkingDetailsDto.class == typeToken.getRawType()
          || ImmutableOnStreetParkingDetailsDto.class == typeToken.getRawType());
    }
  
    @Override
    public void write(com.google.gson.stream.JsonWriter out, OnStreetParkingDetailsDto instance) throws IOException {
      // A null instance becomes a JSON null instead of an object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }
  
    @Override
    public OnStreetParkingDetailsDto read(com.google.gson.stream.JsonReader in) throws IOException {
      return readFields(in);
    }
  
    private void writeFields(com.google.gson.stream.JsonWriter out, OnStreetParkingDetailsDto instance) throws IOException {
      out.beginObject();
      // name() is written under actualRate, the key that readActualRate later feeds into
      // setActualRate.
      String serializeName = instance.name();
      if (serializeName != null) {
        out.name("actualRate");
        out.value(serializeName);
      } else if (out.getSerializeNulls()) {
        out.name("actualRate");
        out.nullValue();
      }
      // totalSpaces() goes out under availableSpaces, and the next block writes freeSpaces() under
      // totalSpaces. On read, availableSpaces feeds setAvailableSpaces and totalSpaces feeds
      // setTotalSpaces, so a change to either key has to be made in both directions.
      Integer serializeFreeSpaces = instance.totalSpaces();
      if (serializeFreeSpaces != null) {
        out.name("availableSpaces");
        availableSpacesAdapter.write(out, serializeFreeSpaces);
      } else if (out.getSerializeNulls()) {
        out.name("availableSpaces");
        out.nullValue();
      }
      Integer serializeTotalSpaces = instance.freeSpaces();
      if (serializeTotalSpaces != null) {
        out.name("totalSpaces");
        totalSpacesAdapter.write(out, serializeTotalSpaces);
      } else if (out.getSerializeNulls()) {
        out.name("totalSpaces");
        out.nullValue();
      }
      // updatedAt() is a Long handed to the Long adapter under lastUpdate; no unit conversion
      // happens here.
      Long serializeUpdatedAt = instance.updatedAt();
      if (serializeUpdatedAt != null) {
        out.name("lastUpdate");
        lastUpdateAdapter.write(out, serializeUpdatedAt);
      } else if (out.getSerializeNulls()) {
        out.name("lastUpdate");
        out.nullValue();
      }
      List<RestrictionDto> serializeRestrictions = instance.restrictions();
      // A null list and an empty one come out differently: null drops the key or writes null,
      // while an empty list writes []. Elements go through the RestrictionDto adapter in list
      // order.
      if (serializeRestrictions != null) {
        out.name("restrictions");
        out.beginArray();
        for (RestrictionDto breakingRestrictions : serializeRestrictions) {
        restrictionAdapter.write(out, breakingRestrictions);
        }
        out.endArray();
      } else if (out.getSerializeNulls()) {
        out.name("restrictions");
        out.nullValue();
      }
      List<String> serializeTags = instance.tags();
      // tags() is written under paymentTypes as an array of strings, which readPaymentTypes reads
      // back through addPaymentType.
      if (serializeTags != null) {
        out.name("paymentTypes");
        out.beginArray();
        for (String tag : serializeTags) {
        out.value(tag);
        }
        out.endArray();
      } else if (out.getSerializeNulls()) {
        out.name("paymentTypes");
        out.nullValue();
      }
      out.endObject();
    }
  
    private OnStreetParkingDetailsDto readFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null for the whole object is consumed and yields a null result.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableOnStreetParkingDetailsDto.Builder builder = ImmutableOnStreetParkingDetailsDto.builder();
  
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
  
      in.endObject();
      return builder.build();
    }
  
    private void readField(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      String fieldName = in.nextName();
      // Two known keys start with 'a', so both exact comparisons run before an unmatched key falls
      // through to skipValue.
      switch (fieldName.charAt(0)) {
      case 'a':
        if ("actualRate".equals(fieldName)) {
          readActualRate(in, builder);
          return;
        }
        if ("availableSpaces".equals(fieldName)) {
          readAvailableSpaces(in, builder);
          return;
        }
        break;
      case 't':
        if ("totalSpaces".equals(fieldName)) {
          readTotalSpaces(in, builder);
          return;
        }
        break;
      case 'l':
        if ("lastUpdate".equals(fieldName)) {
          readLastUpdate(in, builder);
          return;
        }
        break;
      case 'r':
        if ("restrictions".equals(fieldName)) {
          readRestrictions(in, builder);
          return;
        }
        break;
      case 'p':
        if ("paymentTypes".equals(fieldName)) {
          readPaymentTypes(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
  
    private void readActualRate(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      // A null is consumed and leaves the builder untouched, so a null actualRate ends up the same
      // as a missing one.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.setActualRate(in.nextString());
      }
    }
  
    private void readAvailableSpaces(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        // Null is ruled out before delegating, so the Integer adapter sees only a non-null token
        // and is left to reject non-numeric input.
        builder.setAvailableSpaces(availableSpacesAdapter.read(in));
      }
    }
  
    private void readTotalSpaces(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.setTotalSpaces(totalSpacesAdapter.read(in));
      }
    }
  
    private void readLastUpdate(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        // The Long adapter reads the lastUpdate value only once null has been ruled out.
        builder.setLastUpdate(lastUpdateAdapter.read(in));
      }
    }
  
    /**
     * A null restrictions value is consumed without touching the builder. Otherwise an array adds
     * one restriction per element, and a bare non-array value is read as a single restriction. For
     * example, [r1, r2] gives two addRestriction calls, r1 alone gives one, and [] gives none.
     */
    private void readRestrictions(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        // Stays true while no element has been added, as with [].
        boolean areItemsOmitted = true;
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            areItemsOmitted = false;
            builder.addRestriction(restrictionAdapter.read(in));
          }
          in.endArray();
        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();
        } else {
          areItemsOmitted = false;
          builder.addRestriction(restrictionAdapter.read(in));
        }
        // For an empty array the builder still gets an addAllRestrictions call with an empty list,
        // so it hears about the key even though it held no items.
        if (areItemsOmitted) {
          builder.addAllRestrictions(Collections.<RestrictionDto>emptyList());
        }
      }
    }
  
    /**
     * Takes the same shapes as restrictions, but for strings: ["card","cash"] adds two payment
     * types, a bare "cash" adds one, and [] ends in addAllPaymentTypes with an empty list.
     * nextString returns numeric elements as their text, while an object element makes it throw.
     */
    private void readPaymentTypes(com.google.gson.stream.JsonReader in, ImmutableOnStreetParkingDetailsDto.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
      } else {
        boolean areItemsOmitted = true;
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            areItemsOmitted = false;
            builder.addPaymentType(in.nextString());
          }
          in.endArray();
        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();
        } else {
          areItemsOmitted = false;
          builder.addPaymentType(in.nextString());
        }
        if (areItemsOmitted) {
          builder.addAllPaymentTypes(Collections.<String>emptyList());
        }
      }
    }
  
  }
}
