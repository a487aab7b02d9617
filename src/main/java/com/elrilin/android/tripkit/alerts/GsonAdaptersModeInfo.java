/*
 * Converts the alerts ModeInfo to and from a JSON object with the optional properties color,
 * identifier and alt. The color goes through the ServiceColor adapter fetched from the same Gson
 * at construction, while the two strings are written and read directly. Reading fills an
 * ImmutableModeInfo builder property by property and builds it once the object closes.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import elrilin.tripkit.routing.ServiceColor;

/**
 * Gson TypeAdapterFactory
 * for the value type:
 *
 *   {@linkplain ModeInfo}
 */
public final class GsonAdaptersModeInfo implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only ModeInfo and ImmutableModeInfo themselves match. Any other type gets null, so Gson
    // consults its next factory.
    if (ModeInfoAdapter.isSupported(type)) {
      return (TypeAdapter<T>) new ModeInfoAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersModeInfo(ModeInfo)";
  }

  private static class ModeInfoAdapter extends TypeAdapter<Object> {
    public final ServiceColor color = null;
    private final TypeAdapter<ServiceColor> colorAdapter;

    ModeInfoAdapter(Gson gson) {
      this.colorAdapter = gson.getAdapter(ServiceColor.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return ModeInfo.class == type.getRawType()
          || ImmutableModeInfo.class == type.getRawType();
    }

    public void writeModeInfo(JsonWriter out, ModeInfo instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public ModeInfo readModeInfo(JsonReader in) throws IOException {
      return readFields(in);
    }

    /**
     * Writes color, identifier and alt in that order. A null value is omitted unless
     * serializeNulls is on, in which case it is written as an explicit null.
     */
    private void writeFields(JsonWriter out, ModeInfo instance) throws IOException {
      out.beginObject();
      {
        ServiceColor value = instance.getColor();
        if (value != null) {
          out.name("color");
          this.colorAdapter.write(out, value);

        } else if (out.getSerializeNulls()) {
          out.name("color");
          out.nullValue();
        }
      }
      {
        String value = instance.getIdentifier();
        if (value != null) {
          out.name("identifier");
          out.value(value);

        } else if (out.getSerializeNulls()) {
          out.name("identifier");
          out.nullValue();
        }
      }
      {
        String value = instance.getAlt();
        if (value != null) {
          out.name("alt");
          out.value(value);

        } else if (out.getSerializeNulls()) {
          out.name("alt");
          out.nullValue();
        }
      }
      out.endObject();
    }

    private ModeInfo readFields(JsonReader in) throws IOException {
      // A JSON null is consumed and yields a null ModeInfo, not one with every property unset.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableModeInfo.Builder builder = ImmutableModeInfo.builder();
     in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }

      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableModeInfo.Builder builder) throws IOException {
      String _name = in.nextName();
      // Names are matched case-sensitively after the first-letter switch. For example, "Color"
      // falls to default and its value is skipped.
      switch (_name.charAt(0)) {
      case 'c':
        if ("color".equals(_name)) {
          readColor(in, builder);
          return;
        }

        break;
      case 'i':
        if ("identifier".equals(_name)) {
          readIdentifier(in, builder);
          return;
        }

        break;
      case 'a':
        if ("alt".equals(_name)) {
          readAlt(in, builder);
          return;
        }

        break;
      default:
        break;
      }
      // skipValue consumes the whole value of an unmatched property so that the next name can be
      // read.
      in.skipValue();
    }

    private void readColor(JsonReader in, ImmutableModeInfo.Builder builder) throws IOException {
      // An explicit null is consumed without touching the builder, so it reads the same as an
      // absent property.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.color(this.colorAdapter.read(in));
      }
    }

    private void readIdentifier(JsonReader in, ImmutableModeInfo.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        // nextString also takes a number and returns its text, so 7 becomes "7". An object or
        // boolean throws IllegalStateException.
        builder.identifier(in.nextString());
      }
    }

    private void readAlt(JsonReader in, ImmutableModeInfo.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.alt(in.nextString());
      }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
       return readModeInfo(in);
    }

    @Override
    public void write(JsonWriter out, Object instance) throws IOException {
       // The cast assumes Gson only passes ModeInfo values here. A null goes through writeModeInfo
       // and is written as a JSON null.
       writeModeInfo(out, (ModeInfo) instance);
    }
  }
}
