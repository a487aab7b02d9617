/*
 * Converts Route to and from a JSON object with the properties id, name, number, modeInfo and
 * type. The nested modeInfo uses the routing package's ModeInfo, with an adapter fetched from the
 * same Gson at construction. id and type are written on every call and read without a null branch,
 * while name, number and modeInfo are optional in both directions. Reading fills an ImmutableRoute
 * builder per property and builds it after the object closes.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson TypeAdapterFactory
 * for the value type:
 *
 *   {@linkplain Route}
 */
public final class GsonAdaptersRoute implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Matches Route or ImmutableRoute exactly. Returning null for any other type hands the request
    // to Gson's next factory.
    if (RouteAdapter.isSupported(type)) {
      return (TypeAdapter<T>) new RouteAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRoute(Route)";
  }

  private static class RouteAdapter extends TypeAdapter<Object> {
    /**
     * This is elrilin.tripkit.routing.ModeInfo, a different type from the alerts ModeInfo handled
     * by GsonAdaptersModeInfo.
     */
    public final elrilin.tripkit.routing.ModeInfo modeInfo = null;
    private final TypeAdapter<elrilin.tripkit.routing.ModeInfo> modeInfoAdapter;

    RouteAdapter(Gson gson) {
      this.modeInfoAdapter = gson.getAdapter(elrilin.tripkit.routing.ModeInfo.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return Route.class == type.getRawType()
          || ImmutableRoute.class == type.getRawType();
    }

    public void writeRoute(JsonWriter out, Route instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public Route readRoute(JsonReader in) throws IOException {
      return readFields(in);
    }

    private void writeFields(JsonWriter out, Route instance) throws IOException {
      out.beginObject();
      // id and type are written with no null branch of their own, unlike name, number and
      // modeInfo.
      out.name("id");
      out.value(instance.getId());
      {
        String value = instance.getName();
        if (value != null) {
          out.name("name");
          out.value(value);

        } else if (out.getSerializeNulls()) {
          out.name("name");
          out.nullValue();
        }
      }
      {
        String value = instance.getNumber();
        if (value != null) {
          out.name("number");
          out.value(value);

        } else if (out.getSerializeNulls()) {
          out.name("number");
          out.nullValue();
        }
      }
      {
        elrilin.tripkit.routing.ModeInfo value = instance.getModeInfo();
        if (value != null) {
          out.name("modeInfo");
          this.modeInfoAdapter.write(out, value);

        } else if (out.getSerializeNulls()) {
          out.name("modeInfo");
          out.nullValue();
        }
      }
      out.name("type");
      out.value(instance.getType());
      out.endObject();
    }

    private Route readFields(JsonReader in) throws IOException {
      // A JSON null is consumed and yields a null Route.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRoute.Builder builder = ImmutableRoute.builder();
     in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }

      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      String _name = in.nextName();
      // name and number share 'n' and are told apart by the full equals check. Matching is
      // case-sensitive, so "ID" is skipped.
      switch (_name.charAt(0)) {
      case 'i':
        if ("id".equals(_name)) {
          readId(in, builder);
          return;
        }

        break;
      case 'n':
        if ("name".equals(_name)) {
          readName(in, builder);
          return;
        } else if ("number".equals(_name)) {
          readNumber(in, builder);
          return;
        }

        break;
      case 'm':
        if ("modeInfo".equals(_name)) {
          readModeInfo(in, builder);
          return;
        }

        break;
      case 't':
        if ("type".equals(_name)) {
          readType(in, builder);
          return;
        }

        break;
      default:
        break;
      }
      // An unmatched property's value is skipped whole, so the reader stays on property
      // boundaries.
      in.skipValue();
    }

    private void readId(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      // There is no null check here, so a JSON null id makes nextString throw
      // IllegalStateException. A numeric id is accepted and kept as its text, so 12 becomes "12".
      builder.id(in.nextString());
    }

    private void readName(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      // An explicit null leaves name unset, the same as an absent property.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.name(in.nextString());
      }
    }

    private void readNumber(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.number(in.nextString());
      }
    }

    private void readModeInfo(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.modeInfo(this.modeInfoAdapter.read(in));
      }
    }

    private void readType(JsonReader in, ImmutableRoute.Builder builder) throws IOException {
      // nextInt also accepts a quoted number such as "3". A fractional value like 3.5 or a
      // non-numeric string throws NumberFormatException, and a JSON null throws
      // IllegalStateException.
      builder.type(in.nextInt());
    }

    @Override
    public Object read(JsonReader in) throws IOException {
       return readRoute(in);
    }

    @Override
    public void write(JsonWriter out, Object instance) throws IOException {
       // The cast assumes only Route values reach here. A null is written as a JSON null by
       // writeRoute.
       writeRoute(out, (Route) instance);
    }
  }
}
