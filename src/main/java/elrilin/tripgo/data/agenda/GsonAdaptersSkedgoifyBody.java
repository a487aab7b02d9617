/*
 * Converts SkedgoifyBody values, made of item, mode and vehicle lists plus a config, to and from
 * JSON. create supplies a SkedgoifyBodyAdapter only for SkedgoifyBody or its generated immutable
 * class. The adapter resolves the config and vehicle adapters from Gson and builds a polymorphic
 * item adapter over EventItem and TripItem. Writing always emits all four keys with lists as
 * arrays. Reading feeds each key's values into a SkedgoifyBody.Builder one element at a time and
 * builds after the object closes.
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
import java.util.List;

import org.immutables.gson.adapter.ExpectedSubtypesAdapter;

public final class GsonAdaptersSkedgoifyBody implements TypeAdapterFactory {

  public GsonAdaptersSkedgoifyBody() {
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (SkedgoifyBodyAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) new SkedgoifyBodyAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersSkedgoifyBody(SkedgoifyBody)";
  }

  private static class SkedgoifyBodyAdapter extends TypeAdapter<SkedgoifyBody> {

    @Override
    public SkedgoifyBody read(JsonReader reader) throws IOException {
      return readSkedgoifyBody(reader);
    }

    @Override
    public void write(JsonWriter writer, SkedgoifyBody object) throws IOException {
      writeSkedgoifyBody(writer, object);
    }

    private final TypeAdapter<ConfigDto> configAdapter;
    private final TypeAdapter<VehicleDto> vehicleAdapter;
    /**
     * AgendaItem is abstract, so no single concrete adapter fits it. This Immutables adapter
     * delegates instead to the adapters of the listed subtypes, EventItem and TripItem.
     */
    private final TypeAdapter<AgendaItem> itemAdapter;

    @SuppressWarnings("unchecked")
    SkedgoifyBodyAdapter(Gson gson) {
      this.configAdapter = gson.getAdapter(ConfigDto.class);
      this.vehicleAdapter = gson.getAdapter(VehicleDto.class);
      this.itemAdapter = ExpectedSubtypesAdapter.create(gson, AgendaItem.class, TypeToken.get(EventItem.class), TypeToken.get(TripItem.class));
    }

    static boolean isSupported(TypeToken<?> type) {
      return SkedgoifyBody.class == type.getRawType()
          || ImmutableSkedgoifyBody.class == type.getRawType();
    }

    public void writeSkedgoifyBody(JsonWriter writer, SkedgoifyBody instance) throws IOException {
      // A null body is written as JSON null.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeSkedgoifyBodyFields(writer, instance);
      }
    }

    public SkedgoifyBody readSkedgoifyBody(JsonReader reader) throws IOException {
        return readSkedgoifyBodyFields(reader);
    }

    private void writeSkedgoifyBodyFields(JsonWriter writer, SkedgoifyBody instance) throws IOException {
      // Keys are written in the order items, config, modes, vehicles. Lists are always written as
      // arrays, so an empty list gives [] rather than omitting the key; two modes give
      // "modes":["a","b"].
      writer.beginObject();
      {
        List<AgendaItem> value = instance.items();
        writer.name("items");
        writer.beginArray();
        for (AgendaItem item : value) {
          itemAdapter.write(writer, item);
        }
        writer.endArray();
      }
      writer.name("config");
      // The config goes through the adapter that ConfigDto's annotation names, so the nested
      // object carries short keys such as "v" and "ws".
      configAdapter.write(writer, instance.config());
      {
        List<String> value = instance.modes();
        writer.name("modes");
        writer.beginArray();
        for (String item : value) {
          writer.value(item);
        }
        writer.endArray();
      }
      {
        List<VehicleDto> value = instance.vehicles();
        writer.name("vehicles");
        writer.beginArray();
        for (VehicleDto item : value) {
          vehicleAdapter.write(writer, item);
        }
        writer.endArray();
      }
      writer.endObject();
    }

    private SkedgoifyBody readSkedgoifyBodyFields(JsonReader reader) throws IOException {
      // A JSON null yields a null body.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      SkedgoifyBody.Builder builder = new SkedgoifyBody.Builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, SkedgoifyBody.Builder builder) throws IOException {
      String fieldName = reader.nextName();
      // Each recognized key dispatches to its own reader; any other key, such as "item", falls
      // through to skipValue.
      switch (fieldName.charAt(0)) {
      case 'c': {
        if ("config".equals(fieldName)) {
          readConfig(reader, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("items".equals(fieldName)) {
          readItems(reader, builder);
          return;
        }
        break;
      }
      case 'm': {
        if ("modes".equals(fieldName)) {
          readModes(reader, builder);
          return;
        }
        break;
      }
      case 'v': {
        if ("vehicles".equals(fieldName)) {
          readVehicles(reader, builder);
          return;
        }
        break;
      }
      default:
        break;
      }
      reader.skipValue();
    }

    private void readItems(JsonReader reader, SkedgoifyBody.Builder builder) throws IOException {
      // Accepts three shapes: an array adds each element in order, a JSON null adds nothing, and
      // any other value is read as a single item. For example, "items":{...} and "items":[{...}]
      // both add exactly one item.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          // Each element goes through the item adapter, which chooses between the EventItem and
          // TripItem adapters.
          builder.addItem(itemAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addItem(itemAdapter.read(reader));
      }
    }

    private void readConfig(JsonReader reader, SkedgoifyBody.Builder builder) throws IOException {
      // There is no null check here: a JSON null reaches the ConfigDto adapter, which returns
      // null, and that null is passed to setConfig.
      builder.setConfig(configAdapter.read(reader));
    }

    private void readModes(JsonReader reader, SkedgoifyBody.Builder builder) throws IOException {
      // Handles the same three shapes as items; "modes":"bus" adds one mode and
      // "modes":["bus","walk"] adds two, in order.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addMode(reader.nextString());
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addMode(reader.nextString());
      }
    }

    private void readVehicles(JsonReader reader, SkedgoifyBody.Builder builder) throws IOException {
      // Handles the same shapes as items, with each vehicle read by the VehicleDto adapter.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addVehicle(vehicleAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addVehicle(vehicleAdapter.read(reader));
      }
    }

      /**
       * Default mappings for the "items" attribute
       * @see SkedgoifyBody#items()
       */
      public final AgendaItem defaultItem = null;


      /**
       * Default mappings for the "config" attribute
       * @see SkedgoifyBody#config()
       */
      public final ConfigDto defaultConfig = null;


      /**
       * Default mappings for the "vehicles" attribute
       * @see SkedgoifyBody#vehicles()
       */
      public final VehicleDto defaultVehicle = null;

  }
}
