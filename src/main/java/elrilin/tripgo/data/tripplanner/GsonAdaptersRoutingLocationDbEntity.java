/*
 * Converts RoutingLocationDbEntity values to and from JSON for Gson. The factory gives Gson a
 * RoutingLocationDbEntityTypeAdapter only for the interface or its immutable implementation.
 * Writing goes through writeValue and writeObject, which always emit type, lat and lng, and emit
 * the three string fields only when they are set or when the writer serializes nulls. Reading goes
 * through readValue, readObject and readField, which feed each known field into an
 * ImmutableRoutingLocationDbEntity builder and skip any others; build then requires that type, lat
 * and lng appeared.
 */
package elrilin.tripgo.data.tripplanner;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersRoutingLocationDbEntity implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null for any other type makes Gson ask its next factory, so this factory leaves
    // unrelated types alone.
    if (RoutingLocationDbEntityTypeAdapter.accepts(type)) {
      return (TypeAdapter<T>) new RoutingLocationDbEntityTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRoutingLocationDbEntity(RoutingLocationDbEntity)";
  }

  private static class RoutingLocationDbEntityTypeAdapter extends TypeAdapter<RoutingLocationDbEntity> {
    @Override
    public RoutingLocationDbEntity read(JsonReader in) throws IOException {
      return readValue(in);
    }

    @Override
    public void write(JsonWriter out, RoutingLocationDbEntity value) throws IOException {
      writeValue(out, value);
    }

    /**
     * The Gson argument is not kept; every field is written and read directly as a string or a
     * double.
     */
    RoutingLocationDbEntityTypeAdapter(Gson gson) {
    }

    static boolean accepts(TypeToken<?> type) {
      // Matching is on the exact raw class, so only these two classes are accepted, and no
      // subclass or other implementation is.
      boolean isInterface=RoutingLocationDbEntity.class == type.getRawType();
      if (isInterface) {
        return true;
      }
      boolean isImmutable=ImmutableRoutingLocationDbEntity.class == type.getRawType();
      if (isImmutable) {
        return true;
      }
      return false;
    }

    public void writeValue(JsonWriter out, RoutingLocationDbEntity instance) throws IOException {
      // A null value is written as JSON null, which readObject reads back as null.
      if (instance == null) {
        out.nullValue();
      } else {
        writeObject(out, instance);
      }
    }

    public RoutingLocationDbEntity readValue(JsonReader in) throws IOException {
      return readObject(in);
    }

    private void writeObject(JsonWriter out, RoutingLocationDbEntity instance) throws IOException {
      out.beginObject();
      out.name("type");
      // type, lat and lng are written without a null check. Unless it is lenient, JsonWriter
      // rejects a NaN or infinite coordinate with IllegalArgumentException.
      out.value(instance.getType());
      out.name("lat");
      out.value(instance.getLat());
      out.name("lng");
      out.value(instance.getLng());
      String _name = instance.getName();
      if (_name != null) {
        out.name("name");
        out.value(_name);
      } else if (out.getSerializeNulls()) {
        out.name("name");
        out.nullValue();
      }
      String _address = instance.getAddress();
      if (_address != null) {
        out.name("address");
        out.value(_address);
      } else if (out.getSerializeNulls()) {
        out.name("address");
        out.nullValue();
      }
      String _dateTimeZone = instance.getDateTimeZone();
      if (_dateTimeZone != null) {
        out.name("dateTimeZone");
        out.value(_dateTimeZone);
      } else if (out.getSerializeNulls()) {
        out.name("dateTimeZone");
        out.nullValue();
      }
      out.endObject();
    }

    private RoutingLocationDbEntity readObject(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Fields may arrive in any order and the builder collects them. build throws
      // IllegalStateException if type, lat or lng never appeared; for example,
      // {"type":"x","lat":1} fails and the message lists lng.
      ImmutableRoutingLocationDbEntity.Builder builder = ImmutableRoutingLocationDbEntity.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      String _fieldName = in.nextName();
      // Dispatches on the first character before comparing the full name. A name that starts with
      // a known letter but does not match, such as "label", falls through to skipValue like any
      // unknown name.
      switch (_fieldName.charAt(0)) {
        case 'l':
        if ("lat".equals(_fieldName)) {
          readLat(in, builder);
          return;
        }
        if ("lng".equals(_fieldName)) {
          readLng(in, builder);
          return;
        }
        break;
        case 'n':
        if ("name".equals(_fieldName)) {
          readName(in, builder);
          return;
        }
        break;
        case 'a':
        if ("address".equals(_fieldName)) {
          readAddress(in, builder);
          return;
        }
        break;
        case 'd':
        if ("dateTimeZone".equals(_fieldName)) {
          readDateTimeZone(in, builder);
          return;
        }
        break;
        case 't':
        if ("type".equals(_fieldName)) {
          readType(in, builder);
          return;
        }
        break;
      }
      // Skipping consumes the whole value, including nested objects or arrays, so the reader is
      // left at the next name.
      in.skipValue();
    }

    private void readType(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      // type is read with nextString, so a JSON null here makes the reader throw instead of
      // clearing the field; builder.type also rejects null.
      String typeValue = in.nextString();
      builder.type(typeValue);
    }

    private void readLat(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      double latValue = in.nextDouble();
      builder.lat(latValue);
    }

    private void readLng(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      double lngValue = in.nextDouble();
      builder.lng(lngValue);
    }

    private void readName(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      // A JSON null is consumed explicitly so that the reader advances, and the builder's field
      // stays null.
      if (in.peek() != JsonToken.NULL) {
        String nameValue = in.nextString();
        builder.name(nameValue);
      } else {
        in.nextNull();
      }
    }

    private void readAddress(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      if (in.peek() != JsonToken.NULL) {
        String addressValue = in.nextString();
        builder.address(addressValue);
      } else {
        in.nextNull();
      }
    }

    private void readDateTimeZone(JsonReader in, ImmutableRoutingLocationDbEntity.Builder builder) throws IOException {
      if (in.peek() != JsonToken.NULL) {
        String dateTimeZoneValue = in.nextString();
        builder.dateTimeZone(dateTimeZoneValue);
      } else {
        in.nextNull();
      }
    }
  }
}
