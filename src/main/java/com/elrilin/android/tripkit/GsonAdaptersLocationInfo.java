/*
 * Gives Gson a type adapter for LocationInfo and ImmutableLocationInfo that maps them to and from
 * a JSON object with the keys details, stop, carPark, lat and lng. create returns the adapter only
 * when isSupported matches the requested raw type, and returns null otherwise so Gson goes on to
 * its other factories. The adapter fetches the adapters for the three nested object types from the
 * same Gson instance once and hands those values to them. Writing follows the getters in a fixed
 * order. Reading fills an ImmutableLocationInfo builder key by key and builds it at the closing
 * brace.
 */
package com.elrilin.android.tripkit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.elrilin.android.common.model.ScheduledStop;

import java.io.IOException;

/**
 * A type adapter factory for {@link LocationInfo}.
 */
public final class GsonAdaptersLocationInfo implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe unchecked, it's guarded by isSupported
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Because the match is on the raw type, a request for either the interface or the immutable
    // class gets this adapter, and the cast applies only in that case.
    return LocationInfoAdapter.isSupported(type)
        ? (TypeAdapter<T>) new LocationInfoAdapter(gson)
        : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersLocationInfo(LocationInfo)";
  }

  private static class LocationInfoAdapter extends TypeAdapter<LocationInfo> {
    // Unused samples that only capture the attribute types.
    public final LocationInfoDetails detailsTypeSample = null;
    public final ScheduledStop stopTypeSample = null;
    public final CarPark carParkTypeSample = null;
    private final TypeAdapter<LocationInfoDetails> detailsAdapter;
    private final TypeAdapter<ScheduledStop> stopAdapter;
    private final TypeAdapter<CarPark> carParkAdapter;

    /**
     * Each nested adapter comes from gson.getAdapter, so any adapter or factory registered for
     * those types on this Gson instance handles the nested values.
     */
    LocationInfoAdapter(Gson gson) {
      this.detailsAdapter = gson.getAdapter(LocationInfoDetails.class);
      this.stopAdapter = gson.getAdapter(ScheduledStop.class);
      this.carParkAdapter = gson.getAdapter(CarPark.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return LocationInfo.class == type.getRawType()
          || ImmutableLocationInfo.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter writer, LocationInfo instance) throws IOException {
      // A null LocationInfo is written as a JSON null rather than an empty object, and readObject
      // turns that null back into null.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeObject(writer, instance);
      }
    }

    @Override
    public LocationInfo read(JsonReader reader) throws IOException {
      return readObject(reader);
    }

    private void writeObject(JsonWriter writer, LocationInfo instance) throws IOException {
      writer.beginObject();
      LocationInfoDetails detailsValue = instance.getDetails();
      // A missing object field is left out unless the writer has serializeNulls on, and then the
      // key is written with a null value; with no car park, the default output has no carPark key
      // at all.
      if (detailsValue != null) {
        writer.name("details");
        detailsAdapter.write(writer, detailsValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("details");
        writer.nullValue();
      }
      ScheduledStop stopValue = instance.getStop();
      if (stopValue != null) {
        writer.name("stop");
        stopAdapter.write(writer, stopValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("stop");
        writer.nullValue();
      }
      CarPark carParkValue = instance.getCarPark();
      if (carParkValue != null) {
        writer.name("carPark");
        carParkAdapter.write(writer, carParkValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("carPark");
        writer.nullValue();
      }
      // lat and lng have no null check and are always written after the three object fields.
      writer.name("lat");
      writer.value(instance.getLat());
      writer.name("lng");
      writer.value(instance.getLng());
      writer.endObject();
    }

    private LocationInfo readObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLocationInfo.LocationInfoBuilder builder = ImmutableLocationInfo.builder();
      reader.beginObject();
      // Keys are taken in whatever order they appear, and each readField call consumes one name
      // and its value, so the loop stops exactly at the closing brace.
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      String fieldName = reader.nextName();
      // The first character narrows the candidates before the exact string compare; a key such as
      // link reaches case l, matches neither name and falls through to skipValue, so unknown keys
      // are ignored. Names must be non-empty, since charAt(0) throws on an empty one.
      switch (fieldName.charAt(0)) {
      case 'd':
        if ("details".equals(fieldName)) {
          readDetails(reader, builder);
          return;
        }
        break;
      case 's':
        if ("stop".equals(fieldName)) {
          readStop(reader, builder);
          return;
        }
        break;
      case 'c':
        if ("carPark".equals(fieldName)) {
          readCarPark(reader, builder);
          return;
        }
        break;
      case 'l':
        if ("lat".equals(fieldName)) {
          readLat(reader, builder);
          return;
        }
        if ("lng".equals(fieldName)) {
          readLng(reader, builder);
          return;
        }
        break;
      default:
      }
      reader.skipValue();
    }

    private void readDetails(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      // A null value is consumed but nothing is set, which leaves the builder as if the key were
      // absent; readStop and readCarPark follow the same rule.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setDetails(detailsAdapter.read(reader));
      }
    }

    private void readStop(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setStop(stopAdapter.read(reader));
      }
    }

    private void readCarPark(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setCarPark(carParkAdapter.read(reader));
      }
    }

    private void readLat(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      // nextDouble has no null branch here, so a null lat or lng throws IllegalStateException,
      // while a quoted number such as "12.5" is still parsed.
      builder.setLat(reader.nextDouble());
    }

    private void readLng(JsonReader reader, ImmutableLocationInfo.LocationInfoBuilder builder) throws IOException {
      builder.setLng(reader.nextDouble());
    }
  }
}
