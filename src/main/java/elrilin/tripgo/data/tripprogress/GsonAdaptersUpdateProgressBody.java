/*
 * Converts the progress upload body to and from a JSON object with a single "samples" array. Each
 * array element is passed to the sample adapter, which is fetched from Gson once, when this
 * adapter is built. Reading accepts three shapes for "samples": an array, one sample object taken
 * as a one-item list, or null taken as no samples. Unknown names are skipped. A body with no
 * "samples" name reads as an empty list.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class GsonAdaptersUpdateProgressBody implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (UpdateProgressBodyTypeAdapter.matchesType(type)) {
      @SuppressWarnings("unchecked") // safe because it checks class equals
      TypeAdapter<T> adapter = (TypeAdapter<T>) new UpdateProgressBodyTypeAdapter(gson);
      return adapter;
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return "GsonAdaptersUpdateProgressBody(UpdateProgressBody)";
  }

  private static class UpdateProgressBodyTypeAdapter extends TypeAdapter<UpdateProgressBody> {
    private final TypeAdapter<LocationSampleDto> locationSampleAdapter;

    public final LocationSampleDto sample = null;

    UpdateProgressBodyTypeAdapter(Gson gson) {
      this.locationSampleAdapter = gson.getAdapter(LocationSampleDto.class);
    }

    static boolean matchesType(TypeToken<?> type) {
      return UpdateProgressBody.class == type.getRawType()
          || ImmutableUpdateProgressBody.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter jsonWriter, UpdateProgressBody object) throws IOException {
      writeBody(jsonWriter, object);
    }

    @Override
    public UpdateProgressBody read(JsonReader jsonReader) throws IOException {
      return readBody(jsonReader);
    }

    public void writeBody(JsonWriter writer, UpdateProgressBody object) throws IOException {
      if (object == null) {
        writer.nullValue();
      } else {
        // Writes the whole enclosing object, not just the array.
        writeSamples(writer, object);
      }
    }

    public UpdateProgressBody readBody(JsonReader reader) throws IOException {
      return readBodyFields(reader);
    }

    private void writeSamples(JsonWriter writer, UpdateProgressBody object) throws IOException {
      writer.beginObject();
      // An empty list still writes "samples":[], so the name is always present in the output.
      List<LocationSampleDto> value_ = object.samples();
      writer.name("samples");
      writer.beginArray();
      for (LocationSampleDto item : value_) {
        locationSampleAdapter.write(writer, item);
      }
      writer.endArray();
      writer.endObject();
    }

    private UpdateProgressBody readBodyFields(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      UpdateProgressBody.UpdateProgressBodyBuilder builder = new UpdateProgressBody.UpdateProgressBodyBuilder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }

      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, UpdateProgressBody.UpdateProgressBodyBuilder builder)
        throws IOException {
      String fieldName = reader.nextName();
      // Only names starting with 's' get a full compare; anything else goes straight to skipValue.
      switch (fieldName.charAt(0)) {
      case 's':
        if ("samples".equals(fieldName)) {
          // If "samples" appears twice, the second list is appended to the first, because
          // addSample only appends.
          readSamples(reader, builder);
          return;
        }
        break;
      }
      reader.skipValue();
    }

    private void readSamples(JsonReader reader, UpdateProgressBody.UpdateProgressBodyBuilder builder)
        throws IOException {
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          // A null element in the array reads as null, and addSample then throws
          // NullPointerException with the message "samples element".
          builder.addSample(locationSampleAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        // A null list adds nothing, so the body ends up with whatever samples were already
        // collected, usually none.
        reader.nextNull();
      } else {
        // A lone sample object, not wrapped in an array, is accepted as a one-element list.
        builder.addSample(locationSampleAdapter.read(reader));
      }
    }
  }
}
