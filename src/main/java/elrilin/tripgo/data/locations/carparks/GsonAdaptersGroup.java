/*
 * Gson adapter factory that converts a group of car park locations to and from JSON. The group's
 * only field, carParks, is written as a JSON array. Each element goes through the CarParkLocation
 * adapter from Gson. Reading collects the elements into a temporary list and hands them to the
 * ImmutableGroup builder as an array of exactly the right length.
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
import java.util.ArrayList;
import java.util.List;

public final class GsonAdaptersGroup implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Gson gets a GroupTypeAdapter for Group or ImmutableGroup and null for every other type.
    return GroupTypeAdapter.isGroupType(type) ? (TypeAdapter<T>) new GroupTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGroup(Group)";
  }

  private static class GroupTypeAdapter extends TypeAdapter<Group> {
    private final TypeAdapter<CarParkLocation> carParkLocationAdapter;

    GroupTypeAdapter(Gson gson) {
      this.carParkLocationAdapter = gson.getAdapter(CarParkLocation.class);
    }

    public final CarParkLocation carParkLocation = null;

    /**
     * Comparing raw classes means either the interface or the immutable class selects this
     * adapter.
     */
    static boolean isGroupType(TypeToken<?> type) {
      return Group.class == type.getRawType()
          || ImmutableGroup.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, Group value) throws IOException {
      writeGroup(out, value);
    }

    @Override
    public Group read(JsonReader in) throws IOException {
      return readGroup(in);
    }

    public void writeGroup(JsonWriter out, Group value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeObject(out, value);
    }

    public Group readGroup(JsonReader in) throws IOException {
      return readObject(in);
    }

    /**
     * A null carParks array is left out unless serializeNulls is on; otherwise each element is
     * written in array order.
     */
    private void writeObject(JsonWriter out, Group value) throws IOException {
      out.beginObject();
      CarParkLocation[] oldCarParks = value.getCarParks();
      if (oldCarParks != null) {
        out.name("carParks");
        out.beginArray();
        for (CarParkLocation entry : oldCarParks) {
          carParkLocationAdapter.write(out, entry);
        }
        out.endArray();
      }
      else if (out.getSerializeNulls()) {
        out.name("carParks");
        out.nullValue();
      }
      out.endObject();
    }

    private Group readObject(JsonReader in) throws IOException {
      // A JSON null at the group position gives a null Group.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableGroup.GroupBuilder builder = ImmutableGroup.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableGroup.GroupBuilder builder) throws IOException {
      String name = in.nextName();
      // Only names starting with 'c' are checked, and only carParks is recognised; everything else
      // falls through to skipValue.
      switch (name.charAt(0)) {
        case 'c':
          if ("carParks".equals(name)) {
            readCarParks(in, builder);
            return;
          }
          break;
      }
      in.skipValue();
    }

    // Accepts either an array or a single value
    private void readCarParks(JsonReader in, ImmutableGroup.GroupBuilder builder) throws IOException {
      // A JSON null returns early, leaving carParks unset on the builder.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      // A list is used because the element count is not known until the array closes.
      List<CarParkLocation> tmpCarParks = new ArrayList<CarParkLocation>();
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          tmpCarParks.add(carParkLocationAdapter.read(in));
        }
        in.endArray();
      }
      else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      }
      else {
        // A lone object instead of an array gives an array of length one.
        tmpCarParks.add(carParkLocationAdapter.read(in));
      }
      // For input [] this passes a zero-length array rather than leaving the field unset.
      builder.setCarParks(tmpCarParks.toArray(new CarParkLocation[tmpCarParks.size()]));
    }
  }
}
