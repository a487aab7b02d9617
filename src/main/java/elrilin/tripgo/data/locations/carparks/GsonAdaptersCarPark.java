/*
 * Gson adapter factory that converts car park records to and from JSON. Gson calls create for each
 * requested type, and a CarParkTypeAdapter is produced only for CarPark or ImmutableCarPark.
 * Nested values (opening hours, pricing tables, operator) go to adapters fetched from the same
 * Gson instance. Writing walks the getters and emits a fixed set of fields. Reading streams the
 * object field by field into an ImmutableCarPark builder and then builds it.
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
import java.util.Collections;
import java.util.List;

public final class GsonAdaptersCarPark implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
    // next registered factory.
    return CarParkTypeAdapter.isCarParkType(type) ? (TypeAdapter<T>) new CarParkTypeAdapter(gson) : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersCarPark(CarPark)";
  }

  private static class CarParkTypeAdapter extends TypeAdapter<CarPark> {
    private final TypeAdapter<OpeningHours> openingHoursAdapter;
    private final TypeAdapter<PricingTable> pricingTableAdapter;
    private final TypeAdapter<ParkingOperator> parkingOperatorAdapter;

    /**
     * The delegate adapters are looked up once per adapter instance, so they resolve to whatever
     * Gson has registered for those types, including other generated factories.
     */
    CarParkTypeAdapter(Gson gson) {
      this.openingHoursAdapter = gson.getAdapter(OpeningHours.class);
      this.pricingTableAdapter = gson.getAdapter(PricingTable.class);
      this.parkingOperatorAdapter = gson.getAdapter(ParkingOperator.class);
    }

    public final OpeningHours openingHours = null;
    public final PricingTable pricingTable = null;
    public final ParkingOperator parkingOperator = null;

    /**
     * Both the interface and its immutable implementation map to this adapter, so a field declared
     * with either type deserialises the same way.
     */
    static boolean isCarParkType(TypeToken<?> type) {
      return CarPark.class == type.getRawType()
          || ImmutableCarPark.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, CarPark value) throws IOException {
      writeCarPark(out, value);
    }

    @Override
    public CarPark read(JsonReader in) throws IOException {
      return readCarPark(in);
    }

    public void writeCarPark(JsonWriter out, CarPark value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      writeObject(out, value);
    }

    public CarPark readCarPark(JsonReader in) throws IOException {
      return readObject(in);
    }

    /**
     * Optional fields are left out when null unless the writer has serializeNulls set, in which
     * case they are written as an explicit JSON null.
     */
    private void writeObject(JsonWriter out, CarPark value) throws IOException {
      out.beginObject();
      OpeningHours oldOpeningHours = value.getOpeningHours();
      if (oldOpeningHours != null) {
        out.name("openingHours");
        openingHoursAdapter.write(out, oldOpeningHours);
      }
      else if (out.getSerializeNulls()) {
        out.name("openingHours");
        out.nullValue();
      }
      List<PricingTable> oldPricingTables = value.getPricingTables();
      if (oldPricingTables != null) {
        out.name("pricingTables");
        out.beginArray();
        // Each list entry goes through pricingTableAdapter, so a list of 2 tables writes a
        // 2-element JSON array in list order.
        for (PricingTable entry : oldPricingTables) {
          pricingTableAdapter.write(out, entry);
        }
        out.endArray();
      }
      else if (out.getSerializeNulls()) {
        out.name("pricingTables");
        out.nullValue();
      }
      // The operator is written unconditionally, even when null; handling a null value is left to
      // parkingOperatorAdapter.
      out.name("operator");
      parkingOperatorAdapter.write(out, value.getOperator());
      String oldInfo = value.getInfo();
      if (oldInfo != null) {
        out.name("info");
        out.value(oldInfo);
      }
      else if (out.getSerializeNulls()) {
        out.name("info");
        out.nullValue();
      }
      out.endObject();
    }

    /**
     * A JSON null at the top level produces a null CarPark rather than an empty builder result.
     */
    private CarPark readObject(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableCarPark.Builder builder = ImmutableCarPark.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableCarPark.Builder builder) throws IOException {
      String name = in.nextName();
      // Switching on the first character narrows the candidates before the full string comparison,
      // so at most two equals calls run per field.
      switch (name.charAt(0)) {
        case 'o':
          if ("openingHours".equals(name)) {
            readOpeningHours(in, builder);
            return;
          }
          if ("operator".equals(name)) {
            readOperator(in, builder);
            return;
          }
          break;
        case 'p':
          if ("pricingTables".equals(name)) {
            readPricingTables(in, builder);
            return;
          }
          break;
        case 'i':
          if ("info".equals(name)) {
            readInfo(in, builder);
            return;
          }
          break;
      }
      // Unrecognised names, and names that only share a first letter with a known field, have
      // their value consumed here so the reader stays positioned on the next name.
      in.skipValue();
    }

    private void readOpeningHours(JsonReader in, ImmutableCarPark.Builder builder) throws IOException {
      // A JSON null leaves opening hours unset on the builder instead of passing null to it.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.setOpeningHours(openingHoursAdapter.read(in));
    }

    // Accepts either an array or a single value; an empty array still sets an empty list
    private void readPricingTables(JsonReader in, ImmutableCarPark.Builder builder) throws IOException {
      // A JSON null returns before the flag is set, so the builder receives no pricing table calls
      // at all.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      // Stays true until at least one table has been added to the builder.
      boolean collectionEmpty$pricingTables = true;
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addPricingTable(pricingTableAdapter.read(in));
          collectionEmpty$pricingTables = false;
        }
        in.endArray();
      }
      else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      }
      else {
        // A lone object such as "pricingTables": {...} is treated as a one-element list.
        builder.addPricingTable(pricingTableAdapter.read(in));
        collectionEmpty$pricingTables = false;
      }
      // For input [] the loop adds nothing, so this empty addAllPricingTables call is the only
      // builder call made for the field.
      if (collectionEmpty$pricingTables) {
        builder.addAllPricingTables(Collections.<PricingTable>emptyList());
      }
    }

    private void readOperator(JsonReader in, ImmutableCarPark.Builder builder) throws IOException {
      // No null check is made here; a JSON null is passed straight to parkingOperatorAdapter,
      // whose own handling decides the result.
      builder.setOperator(parkingOperatorAdapter.read(in));
    }

    private void readInfo(JsonReader in, ImmutableCarPark.Builder builder) throws IOException {
      // A JSON null leaves info unset; otherwise nextString also accepts a numeric token and
      // returns its text.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.setInfo(in.nextString());
    }
  }
}
