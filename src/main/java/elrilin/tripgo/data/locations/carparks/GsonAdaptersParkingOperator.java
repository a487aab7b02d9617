/*
 * Gives Gson a type adapter for ParkingOperator and ImmutableParkingOperator that writes and reads
 * an object with a required "name" and two optional strings, "phone" and "website". Writing always
 * emits name, while an absent optional is left out or written as null depending on the writer's
 * serializeNulls setting. Reading copies matched members into an ImmutableParkingOperator builder,
 * treats a null optional the same as a missing one, and skips anything else.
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

public final class GsonAdaptersParkingOperator implements TypeAdapterFactory {
  private static class ParkingOperatorAdapter extends TypeAdapter<ParkingOperator> {
    
    

    @Override
    public ParkingOperator read(JsonReader in) throws IOException {
      return readOperator(in);
    }

    @Override
    public void write(JsonWriter out, ParkingOperator value) throws IOException {
      writeOperator(out, value);
    }

    ParkingOperatorAdapter(Gson gson) {
    }

    static boolean accepts(TypeToken<?> type) {
      return ParkingOperator.class == type.getRawType() || ImmutableParkingOperator.class == type.getRawType();
    }

    public void writeOperator(JsonWriter writer, ParkingOperator instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeOperatorObject(writer, instance);
      }
    }

    public ParkingOperator readOperator(JsonReader reader) throws IOException {
      return readOperatorObject(reader);
    }

    private void writeOperatorObject(JsonWriter writer, ParkingOperator instance) throws IOException {
      writer.beginObject();
      writer.name("name");
      // name is written without a null check, unlike the two members after it.
      writer.value(instance.getName());
      String phone = instance.getPhone();
      // With phone null, a default writer omits the key entirely, while one with serializeNulls on
      // writes "phone": null; readPhone turns either form back into an unset phone.
      if (phone != null) {
        writer.name("phone");
        writer.value(phone);
      } else if (writer.getSerializeNulls()) {
        writer.name("phone");
        writer.nullValue();
      }
      String website = instance.getWebsite();
      if (website != null) {
        writer.name("website");
        writer.value(website);
      } else if (writer.getSerializeNulls()) {
        writer.name("website");
        writer.nullValue();
      }
      writer.endObject();
    }

    private ParkingOperator readOperatorObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableParkingOperator.ParkingOperatorBuilder builder = ImmutableParkingOperator.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableParkingOperator.ParkingOperatorBuilder builder) throws IOException {
      String fieldName = reader.nextName();
          // Dispatch is on the first letter, 'n', 'p' or 'w', followed by an exact equals test, so
          // only the three known names reach a setter.
          switch (fieldName.charAt(0)) {
                  case 'n':
                  if ("name".equals(fieldName)) { 
                    readName(reader, builder);
                    return;
                  }
                  break;
          case 'p':
          if ("phone".equals(fieldName)) { 
           readPhone(reader, builder);
           return;
          }
          break;
          case 'w':
          if ("website".equals(fieldName)) { 
           readWebsite(reader, builder);
           return;
          }
          break;
      default:
      }
      reader.skipValue();
    }

    private void readName(JsonReader reader, ImmutableParkingOperator.ParkingOperatorBuilder builder) throws IOException {
      // name has no null branch, so a JSON null here makes nextString throw IllegalStateException
      // instead of leaving the name unset.
      builder.setName(reader.nextString());
    }

    private void readPhone(JsonReader reader, ImmutableParkingOperator.ParkingOperatorBuilder builder) throws IOException {
      // Peeking before consuming lets a null be swallowed by nextNull without calling setPhone, so
      // the builder keeps whatever phone it already had.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setPhone(reader.nextString());
      }
    }

    private void readWebsite(JsonReader reader, ImmutableParkingOperator.ParkingOperatorBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        // Mirrors readPhone: null is consumed and ignored, and any string or number is stored as
        // text.
        reader.nextNull();
      } else {
        builder.setWebsite(reader.nextString());
      }
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (ParkingOperatorAdapter.accepts(type)) {
      return (TypeAdapter<T>) new ParkingOperatorAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersParkingOperator(ParkingOperator)";
  }
}
