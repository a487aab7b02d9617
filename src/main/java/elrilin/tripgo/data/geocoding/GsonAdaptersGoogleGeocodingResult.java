/*
 * Turns individual geocoding results to and from JSON for Gson. The factory answers only for
 * GoogleGeocodingResult and ImmutableGoogleGeocodingResult. Its adapter fetches the Gson adapters
 * for AddressComponent and Geometry once and delegates nested objects to them, while handling
 * strings and string arrays itself. Reading walks the object's keys into an
 * ImmutableGoogleGeocodingResult builder and gathers array fields into lists before converting
 * them to arrays. Writing emits address_components, formatted_address, types and geometry in that
 * order.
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

public final class GsonAdaptersGoogleGeocodingResult implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    if (GoogleGeocodingResultAdapter.matches(type)) {
      @SuppressWarnings("unchecked") // safe because method above checked T
      TypeAdapter<T> result = (TypeAdapter<T>) new GoogleGeocodingResultAdapter(gson);
      return result;
    }

    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGoogleGeocodingResult(GoogleGeocodingResult)";
  }

  private static class GoogleGeocodingResultAdapter extends TypeAdapter<GoogleGeocodingResult> {

    public final AddressComponent addressComponents = null;
    private final TypeAdapter<AddressComponent> addressComponentAdapter;
    public final Geometry geometry = null;
    private final TypeAdapter<Geometry> geometryAdapter;

    GoogleGeocodingResultAdapter(Gson gson) {
      // Both lookups go through Gson, so the nested adapters are whichever Gson resolves for these
      // interfaces, normally the factories named in their @JsonAdapter annotations.
      this.addressComponentAdapter = gson.getAdapter(AddressComponent.class);
      this.geometryAdapter = gson.getAdapter(Geometry.class);
    }

    static boolean matches(TypeToken<?> type) {
      return GoogleGeocodingResult.class == type.getRawType()
          || ImmutableGoogleGeocodingResult.class == type.getRawType();
    }

    public void writeResult(JsonWriter out, GoogleGeocodingResult value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeObject(out, value);
      }
    }

    public GoogleGeocodingResult readResult(JsonReader in) throws IOException {
      GoogleGeocodingResult value = readObject(in);
      return value;
    }



    private void writeObject(JsonWriter out, GoogleGeocodingResult instance) throws IOException {
      out.beginObject();
      // getAddressComponents must return a non-null array, because the loop below iterates it
      // directly; the same holds for getTypes further down.
      AddressComponent[] addressComponentsValue = instance.getAddressComponents();

      out.name("address_components");
      out.beginArray();
      for (AddressComponent item : addressComponentsValue) {
        addressComponentAdapter.write(out, item);
      }
      out.endArray();
      out.name("formatted_address");
      // JsonWriter.value writes JSON null when the formatted address is null.
      out.value(instance.getFormattedAddress());
      String[] typesValue = instance.getTypes();

      out.name("types");
      out.beginArray();
      for (String item : typesValue) {
        out.value(item);
      }
      out.endArray();
      out.name("geometry");
      // The geometry goes through the Geometry adapter, which writes a null geometry as JSON null.
      geometryAdapter.write(out, instance.getGeometry());
      out.endObject();
    }

    private GoogleGeocodingResult readObject(JsonReader in) throws IOException {
      JsonToken peeked = in.peek();
      // JSON null yields a null result and consumes the token.
      if (peeked == JsonToken.NULL) { in.nextNull(); return null; }



      ImmutableGoogleGeocodingResult.Builder builder = ImmutableGoogleGeocodingResult.builder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();

      GoogleGeocodingResult instance = builder.build();


      return instance;
    }

    private void readField(JsonReader in, ImmutableGoogleGeocodingResult.Builder builder) throws IOException {
      String name = in.nextName();

      // Dispatches on the first letter, then checks the exact key. A key such as "place_id" hits
      // the default branch, and "age" enters the 'a' case but fails the equals check; both end at
      // skipValue.
      switch (name.charAt(0)) {
      case 'a':  {
        if ("address_components".equals(name)) {
          readAddressComponents(in, builder);
          return;
        }
        break;
      }
      case 'f':  {
        if ("formatted_address".equals(name)) {
          readFormattedAddress(in, builder);
          return;
        }
        break;
      }
      case 't':  {
        if ("types".equals(name)) {
          readTypes(in, builder);
          return;
        }
        break;
      }
      case 'g':  {
        if ("geometry".equals(name)) {
          readGeometry(in, builder);
          return;
        }
        break;
      }
      default: break;
      }

      // Consuming the unmatched value keeps the loop on name boundaries.
      in.skipValue();

    }

    private void readAddressComponents(JsonReader in, ImmutableGoogleGeocodingResult.Builder builder) throws IOException {
      List<AddressComponent> addressComponentsList = new ArrayList<AddressComponent>();
      // Accepts an array, JSON null or a single object. For example, {"address_components": {...}}
      // yields a one-element array, and null yields an empty array, not null.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {

          AddressComponent addressComponentsListItem = addressComponentAdapter.read(in);
          addressComponentsList.add(addressComponentsListItem);
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {

        AddressComponent addressComponentsList2 = addressComponentAdapter.read(in);
        addressComponentsList.add(addressComponentsList2);
      }
      // toArray with a presized array copies the list into an array of exactly its length, so zero
      // items give a zero-length array.
      builder.addressComponents(addressComponentsList.toArray(new AddressComponent[addressComponentsList.size()]));

    }

    private void readFormattedAddress(JsonReader in, ImmutableGoogleGeocodingResult.Builder builder) throws IOException {

      // nextString also accepts a JSON number and returns its text, but it throws
      // IllegalStateException if the value is JSON null or an object.
      String formattedAddressValue = in.nextString();

      builder.formattedAddress(formattedAddressValue);
    }

    private void readTypes(JsonReader in, ImmutableGoogleGeocodingResult.Builder builder) throws IOException {
      List<String> typesList = new ArrayList<String>();
      // Follows the same three-shape rule as address_components: an array of strings, null as an
      // empty array, or a single string such as "route" as {"route"}.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {

          String typesListItem = in.nextString();
          typesList.add(typesListItem);
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {

        String typesList2 = in.nextString();
        typesList.add(typesList2);
      }
      builder.types(typesList.toArray(new String[typesList.size()]));

    }

    private void readGeometry(JsonReader in, ImmutableGoogleGeocodingResult.Builder builder) throws IOException {

      // The Geometry adapter returns null for JSON null, so the builder may receive a null
      // geometry.
      Geometry geometryValue = geometryAdapter.read(in);

      builder.geometry(geometryValue);
    }


    /**
     * Gson's entry points, which delegate to the null-aware writeResult and readResult.
     */
    @Override
    public void write(JsonWriter out, GoogleGeocodingResult value) throws IOException {
      writeResult(out, value);
    }


    @Override
    public GoogleGeocodingResult read(JsonReader in) throws IOException {
      return readResult(in);
    }
  }

}
