/*
 * Lets Gson read and write DepartureRequestBody as JSON. The factory returns an adapter only for
 * DepartureRequestBody or ImmutableDepartureRequestBody, and null for every other type, so Gson
 * moves on to other factories. Writing emits embarkationStops, disembarkationStops, region,
 * timeStamp and config from the getters. Reading walks the object field by field into an
 * ImmutableDepartureRequestBody.Builder and then calls build(), which requires region, timeStamp
 * and config.
 */
package com.ixtevik.android.tripplanner.timetable.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class GsonAdaptersDepartureRequestBody implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw type must match exactly; any other implementation of DepartureRequestBody gets no
    // adapter from this factory.
    if (DepartureRequestBodyTypeAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new DepartureRequestBodyTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersDepartureRequestBody(DepartureRequestBody)";
  }

  private static class DepartureRequestBodyTypeAdapter extends TypeAdapter<DepartureRequestBody> {
    public final JsonObject defaultConfig = null;

    private final TypeAdapter<JsonObject> configAdapter;

    DepartureRequestBodyTypeAdapter(Gson gson) {
      // Resolved once per adapter, so every config value is read and written through the same Gson
      // adapter for JsonObject.
      this.configAdapter = gson.getAdapter(JsonObject.class);
    }

    static boolean isSupportedType(TypeToken<?> type) {
      return DepartureRequestBody.class == type.getRawType() || ImmutableDepartureRequestBody.class == type.getRawType();
    }

    @Override
    public DepartureRequestBody read(JsonReader in) throws IOException {
      return readBody(in);
    }

    @Override
    public void write(JsonWriter out, DepartureRequestBody value) throws IOException {
      writeBody(out, value);
    }

    public void writeBody(JsonWriter out, DepartureRequestBody instance) throws IOException {
      // A null body is written as JSON null instead of an object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public DepartureRequestBody readBody(JsonReader in) throws IOException {
      return readFields(in);
    }

    private void writeFields(JsonWriter out, DepartureRequestBody instance) throws IOException {
      out.beginObject();
      // The getter must return a list, because it is iterated without a null check; instances from
      // the builder always carry one, possibly empty.
      List<String> o = instance.getEmbarkationStops();
      {
        out.name("embarkationStops");
        out.beginArray();
        for (String item : o) {
          out.value(item);
        }
        out.endArray();
      }

      List<String> list = instance.getDisembarkationStops();
      // A null list is omitted, or written as JSON null only when the writer serializes nulls.
      if (list != null) {
        out.name("disembarkationStops");
        out.beginArray();
        for (String item : list) {
          out.value(item);
        }
        out.endArray();
      } else if (out.getSerializeNulls()) {
        out.name("disembarkationStops");
        out.nullValue();
      }

      {
        out.name("region");
        final String value = instance.getRegionName();
        out.value(value);
      }

      {
        out.name("timeStamp");
        // Written as a JSON number and read back with nextLong, so a value such as 1500
        // round-trips unchanged.
        final long value = instance.getTimeInSecs();
        out.value(value);
      }

      {
        out.name("config");
        final JsonObject value = instance.getConfig();
        // Gson's JsonObject adapter writes the object's members as nested JSON.
        configAdapter.write(out, value);
      }

      out.endObject();
    }

    private DepartureRequestBody readFields(JsonReader in) throws IOException {
      // A JSON null body reads as null without touching the builder.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      ImmutableDepartureRequestBody.Builder builder = ImmutableDepartureRequestBody.builder();

      in.beginObject();
      // Each iteration consumes exactly one name and its value, until the object ends.
      while (in.hasNext()) {
        readField(in, builder);
      }

      in.endObject();
      // Throws IllegalStateException if region, timeStamp or config never appeared in the input.
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      String name = in.nextName();
      // Switching on the first character leaves at most one string comparison per name; a name
      // that matches no case, such as "configs" or "zone", falls through to skipValue.
      switch (name.charAt(0)) {
      case 'c':
        if ("config".equals(name)) {
          readConfig(in, builder);
          return;
        }
        break;
      case 'd':
        if ("disembarkationStops".equals(name)) {
          readDisembarkationStops(in, builder);
          return;
        }
        break;
      case 'e':
        if ("embarkationStops".equals(name)) {
          readEmbarkationStops(in, builder);
          return;
        }
        break;
      case 'r':
        if ("region".equals(name)) {
          readRegion(in, builder);
          return;
        }
        break;
      case 't':
        if ("timeStamp".equals(name)) {
          readTimeStamp(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      // Unknown fields are skipped whole, including nested objects or arrays, so extra JSON keys
      // are tolerated.
      in.skipValue();
    }

    private void readEmbarkationStops(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      // Accepts an array, a bare string (read as a one-element list) or null (leaving the list
      // empty).
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addEmbarkationStop(in.nextString());
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.addEmbarkationStop(in.nextString());
      }
    }

    private void readDisembarkationStops(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      // An explicit [] must still create an empty list. Without it the builder keeps null: []
      // would then read back like an absent field, and writing would drop the key.
      boolean isEmptyArray = true;
      // JSON null returns early, leaving disembarkationStops null in the built value, the same as
      // an absent field.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }

      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addDisembarkationStop(in.nextString());
          isEmptyArray = false;
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        builder.addDisembarkationStop(in.nextString());
        isEmptyArray = false;
      }
      if (isEmptyArray) {
        builder.addAllDisembarkationStops(Collections.<String>emptyList());
      }
    }

    private void readRegion(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      // nextString also accepts a JSON number and returns its text.
      String regionName = in.nextString();
      builder.regionName(regionName);
    }

    private void readTimeStamp(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      // nextLong parses a number or a numeric string; a fractional value such as 12.5 throws
      // NumberFormatException.
      long timeStamp = in.nextLong();
      builder.timeInSecs(timeStamp);
    }

    private void readConfig(JsonReader in, ImmutableDepartureRequestBody.Builder builder) throws IOException {
      // The nested config is parsed by Gson's JsonObject adapter and stored as it is;
      // builder.config rejects null.
      JsonObject config = configAdapter.read(in);
      builder.config(config);
    }
  }
}
