/*
 * Gives Gson a type adapter for PricingEntry and ImmutablePricingEntry covering three members: an
 * optional integer "maxDurationInMinutes", an optional "label" string and a numeric "price". The
 * integer goes through Gson's own Integer adapter in both directions, while the other two are
 * handled directly on the reader and writer. Optional members follow the writer's serializeNulls
 * setting on output and stay unset on input when null or absent; unknown members are skipped.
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

public final class GsonAdaptersPricingEntry implements TypeAdapterFactory {
  private static class PricingEntryAdapter extends TypeAdapter<PricingEntry> {
    
    private final TypeAdapter<Integer> integerAdapter;
    public final Integer defaultMaxDuration = null;

    @Override
    public PricingEntry read(JsonReader in) throws IOException {
      return readEntry(in);
    }

    @Override
    public void write(JsonWriter out, PricingEntry value) throws IOException {
      writeEntry(out, value);
    }

    PricingEntryAdapter(Gson gson) {
      // Taking the Integer adapter from gson means duration parsing follows Gson's rules: 90 reads
      // as 90, while 1.5 is rejected with a JsonSyntaxException.
      integerAdapter = gson.getAdapter(Integer.class);
    }

    static boolean accepts(TypeToken<?> type) {
      return PricingEntry.class == type.getRawType() || ImmutablePricingEntry.class == type.getRawType();
    }

    public void writeEntry(JsonWriter writer, PricingEntry instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeEntryObject(writer, instance);
      }
    }

    public PricingEntry readEntry(JsonReader reader) throws IOException {
      return readEntryObject(reader);
    }

    private void writeEntryObject(JsonWriter writer, PricingEntry instance) throws IOException {
      writer.beginObject();
      Integer maxDurationInMinutes = instance.getMaxDurationInMinutes();
      // A null duration is omitted by a default writer and written as "maxDurationInMinutes": null
      // when serializeNulls is on; label below follows the same rule.
      if (maxDurationInMinutes != null) {
        writer.name("maxDurationInMinutes");
        integerAdapter.write(writer, maxDurationInMinutes);
      } else if (writer.getSerializeNulls()) {
        writer.name("maxDurationInMinutes");
        writer.nullValue();
      }
      String label = instance.getLabel();
      if (label != null) {
        writer.name("label");
        writer.value(label);
      } else if (writer.getSerializeNulls()) {
        writer.name("label");
        writer.nullValue();
      }
      writer.name("price");
      writer.value(instance.getPrice());
      writer.endObject();
    }

    private PricingEntry readEntryObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutablePricingEntry.PricingEntryBuilder builder = ImmutablePricingEntry.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutablePricingEntry.PricingEntryBuilder builder) throws IOException {
      String fieldName = reader.nextName();
          // 'm', 'l' and 'p' each lead to one exact name; any other member, or a near miss like
          // "prices", is skipped.
          switch (fieldName.charAt(0)) {
                  case 'm':
                  if ("maxDurationInMinutes".equals(fieldName)) { 
                    readMaxDuration(reader, builder);
                    return;
                  }
                  break;
                  case 'l':
                  if ("label".equals(fieldName)) { 
                    readLabel(reader, builder);
                    return;
                  }
                  break;
          case 'p':
          if ("price".equals(fieldName)) { 
           readPrice(reader, builder);
           return;
          }
          break;
      default:
      }
      reader.skipValue();
    }

    private void readMaxDuration(JsonReader reader, ImmutablePricingEntry.PricingEntryBuilder builder) throws IOException {
      // The null is consumed here rather than passed to integerAdapter, so a null duration leaves
      // the builder field unset.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setMaxDurationInMinutes(integerAdapter.read(reader));
      }
    }

    private void readLabel(JsonReader reader, ImmutablePricingEntry.PricingEntryBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setLabel(reader.nextString());
      }
    }

    private void readPrice(JsonReader reader, ImmutablePricingEntry.PricingEntryBuilder builder) throws IOException {
      // The value is read as a double and narrowed to float, so extra precision is dropped:
      // 12.3456789 becomes the nearest float, about 12.345679. A JSON null has no branch and makes
      // nextDouble throw.
      builder.setPrice((float) reader.nextDouble());
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (PricingEntryAdapter.accepts(type)) {
      return (TypeAdapter<T>) new PricingEntryAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersPricingEntry(PricingEntry)";
  }
}
