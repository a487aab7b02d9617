/*
 * Converts EventItem values to and from JSON objects keyed by the full attribute names, delegating
 * the location to the Gson adapter for LocationDto. create returns an EventItemAdapter only for
 * EventItem or its generated immutable class. That adapter fetches the location adapter once and
 * writes every attribute, including a "class" entry. On read it accepts keys in any order into an
 * EventItem.Builder, skipping unknown keys, and builds once the object closes.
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

public final class GsonAdaptersEventItem implements TypeAdapterFactory {

  public GsonAdaptersEventItem() {
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (EventItemAdapter.isSupported(typeToken)) {
      return (TypeAdapter<T>) new EventItemAdapter(gson);
    }
    // Returning null for unsupported types lets Gson try its other factories.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersEventItem(EventItem)";
  }

  private static class EventItemAdapter extends TypeAdapter<EventItem> {

    @Override
    public EventItem read(JsonReader reader) throws IOException {
      return readEventItem(reader);
    }

    @Override
    public void write(JsonWriter writer, EventItem object) throws IOException {
      writeEventItem(writer, object);
    }

    /**
     * The location adapter is resolved once per adapter, so every event's nested location reuses
     * the same converter.
     */
    private final TypeAdapter<LocationDto> locationAdapter;

    EventItemAdapter(Gson gson) {
      this.locationAdapter = gson.getAdapter(LocationDto.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return EventItem.class == type.getRawType()
          || ImmutableEventItem.class == type.getRawType();
    }

    public void writeEventItem(JsonWriter writer, EventItem instance) throws IOException {
      // A null event is written as JSON null.
      if (instance == null) {
        writer.nullValue();
      } else {
        writeEventItemFields(writer, instance);
      }
    }

    public EventItem readEventItem(JsonReader reader) throws IOException {
        return readEventItemFields(reader);
    }

    private void writeEventItemFields(JsonWriter writer, EventItem instance) throws IOException {
      // All six keys are written unconditionally in this order, for example
      // {"id":"a","startTime":100,"endTime":200,"location":{...},"priority":1,"class":"event"}.
      // The "class" value comes from getType, which EventItem defines to return "event".
      writer.beginObject();
      writer.name("id");
      writer.value(instance.getId());
      writer.name("startTime");
      writer.value(instance.getStartTime());
      writer.name("endTime");
      writer.value(instance.getEndTime());
      writer.name("location");
      locationAdapter.write(writer, instance.getLocation());
      writer.name("priority");
      writer.value(instance.getPriority());
      writer.name("class");
      writer.value(instance.getType());
      writer.endObject();
    }

    private EventItem readEventItemFields(JsonReader reader) throws IOException {
      // A JSON null yields a null event; any other non-object token makes beginObject throw.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      EventItem.Builder builder = new EventItem.Builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, EventItem.Builder builder) throws IOException {
      String fieldName = reader.nextName();
      // Dispatches on the first character, then compares the whole name exactly. Names that share
      // a first letter but differ, such as "start", drop through to skipValue.
      switch (fieldName.charAt(0)) {
      case 'c': {
        if ("class".equals(fieldName)) {
          readType(reader, builder);
          return;
        }
        break;
      }
      case 'e': {
        if ("endTime".equals(fieldName)) {
          readEndTime(reader, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("id".equals(fieldName)) {
          readId(reader, builder);
          return;
        }
        break;
      }
      case 'l': {
        if ("location".equals(fieldName)) {
          readLocation(reader, builder);
          return;
        }
        break;
      }
      case 'p': {
        if ("priority".equals(fieldName)) {
          readPriority(reader, builder);
          return;
        }
        break;
      }
      case 's': {
        if ("startTime".equals(fieldName)) {
          readStartTime(reader, builder);
          return;
        }
        break;
      }
      default:
        break;
      }
      reader.skipValue();
    }

    private void readId(JsonReader reader, EventItem.Builder builder) throws IOException {
      builder.setId(reader.nextString());
    }

    private void readStartTime(JsonReader reader, EventItem.Builder builder) throws IOException {
      // nextLong also parses a numeric string such as "100", but throws on a JSON null or on a
      // value with a fraction.
      builder.setStartTime(reader.nextLong());
    }

    private void readEndTime(JsonReader reader, EventItem.Builder builder) throws IOException {
      builder.setEndTime(reader.nextLong());
    }

    private void readLocation(JsonReader reader, EventItem.Builder builder) throws IOException {
      builder.setLocation(locationAdapter.read(reader));
    }

    private void readPriority(JsonReader reader, EventItem.Builder builder) throws IOException {
      // nextInt throws NumberFormatException when the number has a fraction or lies outside the
      // int range, for example 3000000000.
      builder.setPriority(reader.nextInt());
    }

    private void readType(JsonReader reader, EventItem.Builder builder) throws IOException {
      // The incoming "class" string is handed to the builder's setEventClass and is not compared
      // with "event".
      builder.setEventClass(reader.nextString());
    }

      /**
       * Default mappings for the "location" attribute
       * @see EventItem#getLocation()
       */
      public final LocationDto defaultLocation = null;

  }
}
