/*
 * Serves Gson a TypeAdapter for ReverseGeocodingResult. write emits address_components,
 * formatted_address and types in that order. read accepts these keys in any order, gathers each
 * array into a list and hands it to ImmutableReverseGeocodingResult's builder as an array. Address
 * components go through the adapter Gson holds for AddressComponent, which is fetched once per
 * adapter.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Gson factory for ReverseGeocodingResult and ImmutableReverseGeocodingResult, under the keys
 * address_components, formatted_address and types.
 */
public final class GsonAdaptersReverseGeocodingResult implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw type must match exactly; for any other type, returning null lets Gson try its next
    // factory.
    if (ReverseGeocodingResult.class == type.getRawType() || ImmutableReverseGeocodingResult.class == type.getRawType()) {
      return (TypeAdapter<T>) new ReverseGeocodingResultAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersReverseGeocodingResult(ReverseGeocodingResult)";
  }

  private static class ReverseGeocodingResultAdapter extends TypeAdapter<ReverseGeocodingResult> {
    private final TypeAdapter<AddressComponent> addressComponentAdapter;

    ReverseGeocodingResultAdapter(Gson gson) {
      this.addressComponentAdapter = gson.getAdapter(AddressComponent.class);
    }

    @Override
    public void write(JsonWriter out, ReverseGeocodingResult value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("address_components").beginArray();
      for (AddressComponent component : value.addressComponents()) {
        addressComponentAdapter.write(out, component);
      }
      out.endArray();
      // A null formattedAddress is written as JSON null by JsonWriter.value(String).
      out.name("formatted_address").value(value.formattedAddress());
      out.name("types").beginArray();
      for (String type : value.types()) {
        out.value(type);
      }
      out.endArray();
      out.endObject();
    }

    @Override
    public ReverseGeocodingResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableReverseGeocodingResult.ReverseGeocodingResultBuilder builder = ImmutableReverseGeocodingResult.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        if ("address_components".equals(name)) {
          // The builder takes varargs, so the components are collected first and passed as one
          // array.
          List<AddressComponent> components = new ArrayList<>();
          in.beginArray();
          while (in.hasNext()) {
            components.add(addressComponentAdapter.read(in));
          }
          in.endArray();
          builder.addAddressComponents(components.toArray(new AddressComponent[0]));
        } else if ("formatted_address".equals(name)) {
          // nextString throws IllegalStateException on a JSON null here, but accepts a number and
          // returns its text.
          builder.setFormattedAddress(in.nextString());
        } else if ("types".equals(name)) {
          List<String> types = new ArrayList<>();
          in.beginArray();
          while (in.hasNext()) {
            // For example, "types": ["route", "political"] becomes a two-element array handed to
            // setTypes.
            types.add(in.nextString());
          }
          in.endArray();
          builder.setTypes(types.toArray(new String[0]));
        } else {
          // Unknown keys are skipped whole, nested objects and arrays included.
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
