/*
 * Converts ConfigDto values to and from a compact JSON object with short keys. create gives Gson a
 * new ConfigDtoAdapter, but only for ConfigDto or its generated immutable class. The adapter looks
 * up the Integer and Boolean adapters once, and its read and write methods delegate to private
 * helpers. Writing emits keys in a fixed order and leaves out null settings unless the writer
 * serializes nulls. Reading fills a builder key by key, skipping unknown keys and JSON nulls, and
 * builds only after the object closes.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonAdaptersConfigDto implements TypeAdapterFactory {

  public GsonAdaptersConfigDto() {
  }

  /**
   * Returning null tells Gson this factory does not handle the requested type, so Gson moves on to
   * its other factories.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (ConfigDtoAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) new ConfigDtoAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersConfigDto(ConfigDto)";
  }

  private static class ConfigDtoAdapter extends TypeAdapter<ConfigDto> {

    @Override
    public ConfigDto read(JsonReader reader) throws IOException {
      return readConfigDto(reader);
    }

    @Override
    public void write(JsonWriter writer, ConfigDto object) throws IOException {
      writeConfigDto(writer, object);
    }

    /**
     * These per-field adapters are resolved from the Gson instance at construction, so each read
     * or write reuses them instead of looking one up per value; numbers and booleans therefore
     * follow that Gson's configuration.
     */
    private final TypeAdapter<Boolean> concessionAdapter;
    private final TypeAdapter<Integer> cycleSpeedAdapter;
    private final TypeAdapter<Boolean> wheelchairAdapter;
    private final TypeAdapter<Integer> transitTimeAdapter;
    private final TypeAdapter<Integer> walkSpeedAdapter;

    ConfigDtoAdapter(Gson gson) {
      this.concessionAdapter = gson.getAdapter(Boolean.class);
      this.cycleSpeedAdapter = gson.getAdapter(Integer.class);
      this.wheelchairAdapter = gson.getAdapter(Boolean.class);
      this.transitTimeAdapter = gson.getAdapter(Integer.class);
      this.walkSpeedAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * The check uses raw-type equality, so other implementations or subclasses of ConfigDto are
     * not matched here and fall through to other factories.
     */
    static boolean isSupported(TypeToken<?> type) {
      return ConfigDto.class == type.getRawType()
          || ImmutableConfigDto.class == type.getRawType();
    }

    /**
     * A null ConfigDto is written as a JSON null rather than as an empty object.
     */
    public void writeConfigDto(JsonWriter writer, ConfigDto instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeConfigDtoFields(writer, instance);
      }
    }

    /**
     * Returns null for a JSON null token; otherwise it expects an object.
     */
    public ConfigDto readConfigDto(JsonReader reader) throws IOException {
        return readConfigDtoFields(reader);
    }

    /**
     * Example: version "2", walk speed 5 and everything else null gives {"v":"2","ws":5} by
     * default. When the writer serializes nulls, the output adds "tt", "cs", "conc", "wheelchair"
     * and "wp" as nulls in that fixed order. The version is written with no null check, unlike the
     * optional settings.
     */
    private void writeConfigDtoFields(JsonWriter writer, ConfigDto instance) throws IOException {
      writer.beginObject();
      writer.name("v");
      writer.value(instance.getVersion());
      {
        Integer value = instance.getTransitTime();
        if (value != null) {
          writer.name("tt");
          transitTimeAdapter.write(writer, value);
        } else if (writer.getSerializeNulls()) {
          writer.name("tt");
          writer.nullValue();
        }
      }
      {
        Integer value = instance.getWalkSpeed();
        if (value != null) {
          writer.name("ws");
          walkSpeedAdapter.write(writer, value);
        } else if (writer.getSerializeNulls()) {
          writer.name("ws");
          writer.nullValue();
        }
      }
      {
        Integer value = instance.getCycleSpeed();
        if (value != null) {
          writer.name("cs");
          cycleSpeedAdapter.write(writer, value);
        } else if (writer.getSerializeNulls()) {
          writer.name("cs");
          writer.nullValue();
        }
      }
      {
        Boolean value = instance.isConcession();
        if (value != null) {
          writer.name("conc");
          concessionAdapter.write(writer, value);
        } else if (writer.getSerializeNulls()) {
          writer.name("conc");
          writer.nullValue();
        }
      }
      {
        Boolean value = instance.isWheelchair();
        if (value != null) {
          writer.name("wheelchair");
          wheelchairAdapter.write(writer, value);
        } else if (writer.getSerializeNulls()) {
          writer.name("wheelchair");
          writer.nullValue();
        }
      }
      {
        String value = instance.getWaypoint();
        if (value != null) {
          writer.name("wp");
          writer.value(value);
        } else if (writer.getSerializeNulls()) {
          writer.name("wp");
          writer.nullValue();
        }
      }
      writer.endObject();
    }

    private ConfigDto readConfigDtoFields(JsonReader reader) throws IOException {
      // The null check must come before beginObject, which would throw on a null token.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableConfigDto.ConfigDtoBuilder builder = ImmutableConfigDto.builder();
      reader.beginObject();
      // Keys are handled in the order they appear in the input; a key repeated in the input calls
      // its setter again.
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      // Switching on the first character narrows the candidates before an exact, case-sensitive
      // comparison. For example, "wheelchair" enters the 'w' branch, misses "ws" and matches on
      // the second test.
      String fieldName = reader.nextName();
      switch (fieldName.charAt(0)) {
      case 'c': {
        if ("cs".equals(fieldName)) {
          readCycleSpeed(reader, builder);
          return;
        }
        if ("conc".equals(fieldName)) {
          readConcession(reader, builder);
          return;
        }
        break;
      }
      case 't': {
        if ("tt".equals(fieldName)) {
          readTransitTime(reader, builder);
          return;
        }
        break;
      }
      case 'v': {
        if ("v".equals(fieldName)) {
          readVersion(reader, builder);
          return;
        }
        break;
      }
      case 'w': {
        if ("ws".equals(fieldName)) {
          readWalkSpeed(reader, builder);
          return;
        }
        if ("wheelchair".equals(fieldName)) {
          readWheelchair(reader, builder);
          return;
        }
        if ("wp".equals(fieldName)) {
          readWaypoint(reader, builder);
          return;
        }
        break;
      }
      default:
        break;
      }
      // This is reached for any key that matched no branch, such as "walk" or "WS". Skipping its
      // whole value, nested objects included, keeps the reader positioned at the next key.
      reader.skipValue();
    }

    private void readVersion(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      // Expects a string token; nextString also accepts a number and returns its text. A JSON null
      // or any other token makes it throw, unlike the optional fields below.
      builder.setVersion(reader.nextString());
    }

    private void readTransitTime(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      // A JSON null is consumed and the builder is left unset, so an explicit null and an absent
      // key produce the same result.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setTransferTime(transitTimeAdapter.read(reader));
      }
    }

    private void readWalkSpeed(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setWalkSpeed(walkSpeedAdapter.read(reader));
      }
    }

    private void readCycleSpeed(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setCyclingSpeed(cycleSpeedAdapter.read(reader));
      }
    }

    private void readConcession(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setConcession(concessionAdapter.read(reader));
      }
    }

    private void readWheelchair(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setWheelchair(wheelchairAdapter.read(reader));
      }
    }

    private void readWaypoint(JsonReader reader, ImmutableConfigDto.ConfigDtoBuilder builder) throws IOException {
      // Unlike the numeric and boolean settings, the waypoint is read directly as a string rather
      // than through a Gson adapter.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setWaypoints(reader.nextString());
      }
    }

      /**
       * Default mappings for the "tt" attribute
       * @see ConfigDto#getTransitTime()
       */
      public final Integer defaultTransitTime = null;


      /**
       * Default mappings for the "ws" attribute
       * @see ConfigDto#getWalkSpeed()
       */
      public final Integer defaultWalkSpeed = null;


      /**
       * Default mappings for the "cs" attribute
       * @see ConfigDto#getCycleSpeed()
       */
      public final Integer defaultCycleSpeed = null;


      /**
       * Default mappings for the "conc" attribute
       * @see ConfigDto#isConcession()
       */
      public final Boolean defaultConcession = null;


      /**
       * Default mappings for the "wheelchair" attribute
       * @see ConfigDto#isWheelchair()
       */
      public final Boolean defaultWheelchair = null;

  }
}
