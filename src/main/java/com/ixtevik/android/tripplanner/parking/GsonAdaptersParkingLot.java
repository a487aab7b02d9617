/*
 * Converts ParkingLot values to and from JSON objects through Gson. The factory returns an adapter
 * only for ParkingLot and ImmutableParkingLot. Writing emits all eight attributes in a fixed
 * order. Reading passes each recognised field to an ImmutableParkingLot builder and skips the
 * rest, so fields may arrive in any order, and the builder then decides whether the result is
 * complete.
 */
package com.ixtevik.android.tripplanner.parking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public final class GsonAdaptersParkingLot implements TypeAdapterFactory {
  @Override
  public String toString() {
    return "GsonAdaptersParkingLot(ParkingLot)";
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null tells Gson that this factory does not handle the type, so Gson asks the next
    // factory.
    if (ParkingLotTypeAdapter.supports(type)) {
      return (TypeAdapter<T>) new ParkingLotTypeAdapter(gson);
    }
    return null;
  }

  private static class ParkingLotTypeAdapter extends TypeAdapter<ParkingLot> {
    /**
     * The Gson argument is not kept, because every field is a string or a primitive and is written
     * directly.
     */
    ParkingLotTypeAdapter(Gson gson) {
    }

    static boolean supports(TypeToken<?> type) {
      // The raw type must match one of the two classes exactly, so other subclasses of ParkingLot
      // fall through to other adapters.
      return ParkingLot.class == type.getRawType()
          || ImmutableParkingLot.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, ParkingLot src) throws IOException {
      // A null lot is written as JSON null, and readLot turns JSON null back into null.
      if (src == null) {
        jsonWriter.nullValue();
      } else {
        writeFields(jsonWriter, src);
      }
    }

    private void writeFields(JsonWriter jsonWriter, ParkingLot src) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("identifier");
      jsonWriter.value(src.identifier());
      jsonWriter.name("name");
      jsonWriter.value(src.name());
      jsonWriter.name("totalSpaces");
      jsonWriter.value(src.totalSpaces());
      jsonWriter.name("availableSpaces");
      jsonWriter.value(src.availableSpaces());
      jsonWriter.name("lastUpdate");
      jsonWriter.value(src.lastUpdate());
      jsonWriter.name("latitude");
      jsonWriter.value(src.latitude());
      jsonWriter.name("longitude");
      jsonWriter.value(src.longitude());
      // order is always written, even when the builder never set it, because ImmutableParkingLot
      // then takes super.order(). A round trip therefore turns an unset order into an explicit
      // value.
      jsonWriter.name("order");
      jsonWriter.value(src.order());
      jsonWriter.endObject();
    }

    @Override
    public ParkingLot read(JsonReader jsonReader) throws IOException {
      ParkingLot ret = readLot(jsonReader);
      return ret;
    }

    private ParkingLot readLot(JsonReader jsonReader) throws IOException {
      // When the whole value is JSON null, the result is a null lot rather than an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      ImmutableParkingLot.Builder _builder = ImmutableParkingLot.builder();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        readField(jsonReader, _builder);
      }
      jsonReader.endObject();
      // build() throws IllegalStateException if any of the seven required fields (all except
      // order) was missing from the object.
      return _builder.build();
    }

    private void readField(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      String _name = jsonReader.nextName();
      // Switching on the first character limits how many names are compared, and the three names
      // starting with 'l' are checked in turn. An empty field name makes charAt(0) throw
      // StringIndexOutOfBoundsException.
      switch (_name.charAt(0)) {
        case 'i':
        if ("identifier".equals(_name)) {
          readIdentifier(jsonReader, _builder);
          return;
        }
        break;
        case 'n':
        if ("name".equals(_name)) {
          readName(jsonReader, _builder);
          return;
        }
        break;
        case 't':
        if ("totalSpaces".equals(_name)) {
          readTotalSpaces(jsonReader, _builder);
          return;
        }
        break;
        case 'a':
        if ("availableSpaces".equals(_name)) {
          readAvailableSpaces(jsonReader, _builder);
          return;
        }
        break;
        case 'l':
        if ("lastUpdate".equals(_name)) {
          readLastUpdate(jsonReader, _builder);
          return;
        }
        if ("latitude".equals(_name)) {
          readLatitude(jsonReader, _builder);
          return;
        }
        if ("longitude".equals(_name)) {
          readLongitude(jsonReader, _builder);
          return;
        }
        break;
        case 'o':
        if ("order".equals(_name)) {
          readOrder(jsonReader, _builder);
          return;
        }
        break;
        default:
      }
      // An unknown name lands here, even one that shares a first letter with a known name, and its
      // whole value is skipped, including any nested object or array.
      jsonReader.skipValue();
    }

    private void readIdentifier(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      String _value;
      // nextString also accepts a JSON number and returns it as text. A JSON null here throws
      // IllegalStateException.
      _value = jsonReader.nextString();
      _builder.identifier(_value);
    }

    private void readName(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      String _value;
      _value = jsonReader.nextString();
      _builder.name(_value);
    }

    private void readTotalSpaces(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      int _value;
      // nextInt also accepts a quoted number. It throws NumberFormatException when the value is
      // not exactly an int, such as 12.5.
      _value = jsonReader.nextInt();
      _builder.totalSpaces(_value);
    }

    private void readAvailableSpaces(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      int _value;
      _value = jsonReader.nextInt();
      _builder.availableSpaces(_value);
    }

    private void readLastUpdate(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      long _value;
      // nextLong follows the same rules as nextInt, for the long range.
      _value = jsonReader.nextLong();
      _builder.lastUpdate(_value);
    }

    private void readLatitude(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      double _value;
      // nextDouble also accepts a quoted number, so "-33.8" and -33.8 read the same.
      _value = jsonReader.nextDouble();
      _builder.latitude(_value);
    }

    private void readLongitude(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      double _value;
      _value = jsonReader.nextDouble();
      _builder.longitude(_value);
    }

    private void readOrder(JsonReader jsonReader, ImmutableParkingLot.Builder _builder) throws IOException {
      int _value;
      _value = jsonReader.nextInt();
      _builder.order(_value);
    }
  }
}
