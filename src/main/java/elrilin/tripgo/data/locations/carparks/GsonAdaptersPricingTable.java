/*
 * Gives Gson a type adapter for PricingTable and ImmutablePricingTable whose JSON object has
 * "title", "currency" and "currencySymbol" strings, an optional "subtitle" and an "entries" array.
 * Each entry is handed to the PricingEntry adapter resolved from Gson at construction, so the
 * entry format is decided there. Reading matches members by name into an ImmutablePricingTable
 * builder, adding entries one at a time, and skips unknown members; a JSON null maps to a null
 * table.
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
import java.util.List;

public final class GsonAdaptersPricingTable implements TypeAdapterFactory {
  private static class PricingTableAdapter extends TypeAdapter<PricingTable> {
    
    private final TypeAdapter<PricingEntry> entryAdapter;
    public final PricingEntry defaultEntry = null;

    @Override
    public PricingTable read(JsonReader in) throws IOException {
      return readTable(in);
    }

    @Override
    public void write(JsonWriter out, PricingTable value) throws IOException {
      writeTable(out, value);
    }

    PricingTableAdapter(Gson gson) {
      // Resolved once from the same Gson instance, so entries in both directions use whatever
      // PricingEntry adapter that instance returns.
      entryAdapter = gson.getAdapter(PricingEntry.class);
    }

    static boolean accepts(TypeToken<?> type) {
      return PricingTable.class == type.getRawType() || ImmutablePricingTable.class == type.getRawType();
    }

    public void writeTable(JsonWriter writer, PricingTable instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeTableObject(writer, instance);
      }
    }

    public PricingTable readTable(JsonReader reader) throws IOException {
      return readTableObject(reader);
    }

    private void writeTableObject(JsonWriter writer, PricingTable instance) throws IOException {
      writer.beginObject();
      writer.name("title");
      // title, currency and currencySymbol are written with no null check; only subtitle below is
      // optional.
      writer.value(instance.getTitle());
      String subtitle = instance.getSubtitle();
      // A null subtitle is dropped by a default writer and written as "subtitle": null when
      // serializeNulls is on; readSubtitle treats both forms as unset.
      if (subtitle != null) {
        writer.name("subtitle");
        writer.value(subtitle);
      } else if (writer.getSerializeNulls()) {
        writer.name("subtitle");
        writer.nullValue();
      }
      writer.name("currency");
      writer.value(instance.getCurrency());
      writer.name("currencySymbol");
      writer.value(instance.getCurrencySymbol());
      // getEntries() is iterated directly and must return a list; an empty list writes "entries":
      // [].
      List<PricingEntry> entries = instance.getEntries();
      writer.name("entries");
      writer.beginArray();
      for (PricingEntry item : entries) {
        entryAdapter.write(writer, item);
      }
      writer.endArray();
      writer.endObject();
    }

    private PricingTable readTableObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutablePricingTable.PricingTableBuilder builder = ImmutablePricingTable.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      String fieldName = reader.nextName();
          switch (fieldName.charAt(0)) {
                  case 't':
                  if ("title".equals(fieldName)) { 
                    readTitle(reader, builder);
                    return;
                  }
                  break;
                  case 's':
                  if ("subtitle".equals(fieldName)) { 
                    readSubtitle(reader, builder);
                    return;
                  }
                  break;
                  // Two names share the letter 'c', so both are tested in turn; equals is exact,
                  // so "currency" never captures "currencySymbol" and the order of the two tests
                  // does not matter.
                  case 'c':
                  if ("currency".equals(fieldName)) { 
                    readCurrency(reader, builder);
                    return;
                  }
                  if ("currencySymbol".equals(fieldName)) { 
                    readCurrencySymbol(reader, builder);
                    return;
                  }
                  break;
          case 'e':
          if ("entries".equals(fieldName)) { 
           readEntries(reader, builder);
           return;
          }
          break;
      default:
      }
      reader.skipValue();
    }

    private void readTitle(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      // Required strings have no null branch: a JSON null for title, currency or currencySymbol
      // makes nextString throw IllegalStateException.
      builder.setTitle(reader.nextString());
    }

    private void readSubtitle(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setSubtitle(reader.nextString());
      }
    }

    private void readCurrency(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      builder.setCurrency(reader.nextString());
    }

    private void readCurrencySymbol(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      builder.setCurrencySymbol(reader.nextString());
    }

    private void readEntries(JsonReader reader, ImmutablePricingTable.PricingTableBuilder builder) throws IOException {
      // Accepts three shapes: an array adds each entry in order, null adds none, and any other
      // value is read as a single entry, so "entries": {"price": 2} yields a one-entry table.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addEntry(entryAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addEntry(entryAdapter.read(reader));
      }
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Any other type gets null, which tells Gson to consult its next factory.
    if (PricingTableAdapter.accepts(type)) {
      return (TypeAdapter<T>) new PricingTableAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersPricingTable(PricingTable)";
  }
}
