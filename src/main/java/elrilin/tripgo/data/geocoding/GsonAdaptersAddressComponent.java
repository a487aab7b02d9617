/*
 * Converts address components between JSON and objects for Gson. Gson calls create for each
 * requested type, and the factory answers only for AddressComponent or ImmutableAddressComponent
 * by handing back a fresh AddressComponentAdapter. Writing emits long_name, short_name and types
 * in that order. Reading first checks for null, then walks the object's keys, routing each to a
 * field reader that fills an ImmutableAddressComponent builder, and builds the instance once the
 * object closes.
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

public final class GsonAdaptersAddressComponent implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    // Returning null for any other type tells Gson to keep asking its remaining factories.
    if (AddressComponentAdapter.matches(type)) {
      @SuppressWarnings("unchecked") // safe because method above checked T
      TypeAdapter<T> result = (TypeAdapter<T>) new AddressComponentAdapter(gson);
      return result;
    }

    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAddressComponent(AddressComponent)";
  }

  private static class AddressComponentAdapter extends TypeAdapter<AddressComponent> {

    AddressComponentAdapter(Gson gson) {
    }


    /**
     * Raw types are compared by identity, so only the interface and its immutable class match; any
     * other implementation or subclass is not claimed.
     */
    static boolean matches(TypeToken<?> type) {
      return AddressComponent.class == type.getRawType()
          || ImmutableAddressComponent.class == type.getRawType();
    }

    public void writeComponent(JsonWriter out, AddressComponent value) throws IOException {
      // A null component becomes JSON null rather than an empty object, which readObject turns
      // back into null.
      if (value == null) {
        out.nullValue();
      } else {
        writeObject(out, value);
      }
    }

    public AddressComponent readComponent(JsonReader in) throws IOException {
      AddressComponent value = readObject(in);
      return value;
    }



    private void writeObject(JsonWriter out, AddressComponent instance) throws IOException {
      out.beginObject();
      out.name("long_name");
      out.value(instance.getLongName());
      out.name("short_name");
      out.value(instance.getShortName());
      // getTypes must return a non-null array here, because the loop below dereferences it.
      String[] typesValue = instance.getTypes();

      out.name("types");
      out.beginArray();
      for (String item : typesValue) {
        out.value(item);
      }
      out.endArray();
      out.endObject();
    }

    private AddressComponent readObject(JsonReader in) throws IOException {
      JsonToken peeked = in.peek();
      // JSON null yields a null component, and consuming the token leaves the reader positioned on
      // the next value.
      if (peeked == JsonToken.NULL) { in.nextNull(); return null; }



      ImmutableAddressComponent.Builder builder = ImmutableAddressComponent.builder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();

      AddressComponent instance = builder.build();


      return instance;
    }

    private void readField(JsonReader in, ImmutableAddressComponent.Builder builder) throws IOException {
      String name = in.nextName();

      // Dispatches on the key's first letter before the full string compare. A key like "lat"
      // enters the 'l' case, fails the equals check and falls through to skipValue, as does any
      // key with an unlisted first letter.
      switch (name.charAt(0)) {
      case 'l':  {
        if ("long_name".equals(name)) {
          readLongName(in, builder);
          return;
        }
        break;
      }
      case 's':  {
        if ("short_name".equals(name)) {
          readShortName(in, builder);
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
      default: break;
      }

      // Skipping an unmatched value keeps the reader on a name boundary; otherwise the next
      // nextName call would meet a value instead of a key.
      in.skipValue();

    }

    private void readLongName(JsonReader in, ImmutableAddressComponent.Builder builder) throws IOException {

      String longNameValue = in.nextString();

      builder.longName(longNameValue);
    }

    private void readShortName(JsonReader in, ImmutableAddressComponent.Builder builder) throws IOException {

      String shortNameValue = in.nextString();

      builder.shortName(shortNameValue);
    }

    private void readTypes(JsonReader in, ImmutableAddressComponent.Builder builder) throws IOException {
      List<String> typesList = new ArrayList<String>();
      // Three shapes are accepted. An array has each element read as a string, JSON null leaves
      // the list empty so the builder gets a zero-length array, and a single scalar such as
      // "locality" becomes the one-element array {"locality"}.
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


    /**
     * write and read are Gson's entry points; they delegate to the null-aware writeComponent and
     * readComponent.
     */
    @Override
    public void write(JsonWriter out, AddressComponent value) throws IOException {
      writeComponent(out, value);
    }


    @Override
    public AddressComponent read(JsonReader in) throws IOException {
      return readComponent(in);
    }
  }

}
