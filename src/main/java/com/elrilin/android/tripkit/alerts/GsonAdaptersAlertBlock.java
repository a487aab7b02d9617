/*
 * Converts AlertBlock values to and from JSON objects for Gson. Gson calls create for each
 * requested type. For AlertBlock or ImmutableAlertBlock it returns an adapter that fetches the
 * RealtimeAlert, Route and ModeInfo adapters from the same Gson once, when the adapter is built.
 * Writing walks the seven getters in a fixed order and emits one property per non-null value.
 * Reading consumes one object, sends each property name to a reader that fills an
 * ImmutableAlertBlock builder, and builds the result after the closing brace. Array properties are
 * written as arrays but also read from a lone value.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.elrilin.android.common.model.RealtimeAlert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson TypeAdapterFactory
 * for the value type:
 *
 *   {@linkplain AlertBlock}
 */
public final class GsonAdaptersAlertBlock implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null for every other type lets Gson try its next factory. A fresh adapter is made
    // on each matching call.
    if (AlertBlockAdapter.isSupported(type)) {
      return (TypeAdapter<T>) new AlertBlockAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAlertBlock(AlertBlock)";
  }

  /**
   * Typed as Object so that create can cast it to TypeAdapter<T> for either supported raw type.
   * read and write hand off to the typed methods.
   */
  private static class AlertBlockAdapter extends TypeAdapter<Object> {
    public final RealtimeAlert alert = null;
    public final Route route = null;
    public final ModeInfo modeInfo = null;
    private final TypeAdapter<Route> routeAdapter;
    private final TypeAdapter<ModeInfo> modeInfoAdapter;
    private final TypeAdapter<RealtimeAlert> alertAdapter;

    /**
     * Nested types are handled by whatever adapters the passed Gson resolves for RealtimeAlert,
     * Route and ModeInfo, so those decide the nested JSON shape.
     */
    AlertBlockAdapter(Gson gson) {
      this.alertAdapter = gson.getAdapter(RealtimeAlert.class);
      this.routeAdapter = gson.getAdapter(Route.class);
      this.modeInfoAdapter = gson.getAdapter(ModeInfo.class);
    }

    /**
     * Compares the raw type exactly, so any other implementation of AlertBlock is not claimed by
     * this factory.
     */
    static boolean isSupported(TypeToken<?> type) {
      return AlertBlock.class == type.getRawType()
          || ImmutableAlertBlock.class == type.getRawType();
    }

    public void writeAlertBlock(JsonWriter out, AlertBlock instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public AlertBlock readAlertBlock(JsonReader in) throws IOException {
      return readFields(in);
    }

    /**
     * Properties go out in the order alert, disruptionType, operators, routes, modeInfo,
     * stopCodes, serviceTripIDs. A null getter result drops the property unless the writer has
     * serializeNulls on. In that case it is written as an explicit null.
     */
    private void writeFields(JsonWriter out, AlertBlock instance) throws IOException {
      out.beginObject();
      {
        RealtimeAlert value = instance.getAlert();
        if (value != null) {
          out.name("alert");
          this.alertAdapter.write(out, value);

        } else if (out.getSerializeNulls()) {
          out.name("alert");
          out.nullValue();
        }
      }
      {
        String value = instance.getDisruptionType();
        if (value != null) {
          out.name("disruptionType");
          out.value(value);

        } else if (out.getSerializeNulls()) {
          out.name("disruptionType");
          out.nullValue();
        }
      }
      {
        String[] value = instance.getOperators();
        if (value != null) {
          out.name("operators");
          out.beginArray();
          // Elements are written as they are, so a null entry becomes a JSON null inside the
          // array.
          for (String element : value) {
            out.value(element);
          }
          out.endArray();

        } else if (out.getSerializeNulls()) {
          out.name("operators");
          out.nullValue();
        }
      }
      {
        Route[] value = instance.getRoutes();
        if (value != null) {
          out.name("routes");
          out.beginArray();
          for (Route element : value) {
            // Each entry, including a null one, is passed as it is to the Route adapter fetched at
            // construction.
            this.routeAdapter.write(out, element);
          }
          out.endArray();

        } else if (out.getSerializeNulls()) {
          out.name("routes");
          out.nullValue();
        }
      }
      {
        ModeInfo value = instance.getModeInfo();
        if (value != null) {
          out.name("modeInfo");
          this.modeInfoAdapter.write(out, value);

        } else if (out.getSerializeNulls()) {
          out.name("modeInfo");
          out.nullValue();
        }
      }
      {
        String[] value = instance.getStopCodes();
        if (value != null) {
          out.name("stopCodes");
          out.beginArray();
          for (String element : value) {
            out.value(element);
          }
          out.endArray();

        } else if (out.getSerializeNulls()) {
          out.name("stopCodes");
          out.nullValue();
        }
      }
      {
        String[] value = instance.getServiceTripIds();
        if (value != null) {
          // The JSON name uses capital IDs, and readField matches that same spelling. So a payload
          // key spelled serviceTripIds is skipped on read.
          out.name("serviceTripIDs");
          out.beginArray();
          for (String element : value) {
            out.value(element);
          }
          out.endArray();

        } else if (out.getSerializeNulls()) {
          out.name("serviceTripIDs");
          out.nullValue();
        }
      }
      out.endObject();
    }

    private AlertBlock readFields(JsonReader in) throws IOException {
      // A JSON null for the whole block is consumed and yields a null AlertBlock rather than an
      // empty one.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAlertBlock.Builder builder = ImmutableAlertBlock.builder();
     in.beginObject();
      // Properties may arrive in any order. Each is handled as it is seen, so a repeated property
      // passes its value to the builder again.
      while (in.hasNext()) {
        readField(in, builder);
      }

      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      // The first-character switch narrows the candidates before the full equals check. For
      // example, stopCodes and serviceTripIDs share 's' and are told apart by equals.
      String _name = in.nextName();
      switch (_name.charAt(0)) {
      case 'a':
        if ("alert".equals(_name)) {
          readAlert(in, builder);
          return;
        }

        break;
      case 'd':
        if ("disruptionType".equals(_name)) {
          readDisruptionType(in, builder);
          return;
        }

        break;
      case 'o':
        if ("operators".equals(_name)) {
          readOperators(in, builder);
          return;
        }

        break;
      case 'r':
        if ("routes".equals(_name)) {
          readRoutes(in, builder);
          return;
        }

        break;
      case 'm':
        if ("modeInfo".equals(_name)) {
          readModeInfo(in, builder);
          return;
        }

        break;
      case 's':
        if ("stopCodes".equals(_name)) {
          readStopCodes(in, builder);
          return;
        } else if ("serviceTripIDs".equals(_name)) {
          readServiceTripIds(in, builder);
          return;
        }

        break;
      default:
        break;
      }
      // An unknown name, or one that shares only the first letter, has its whole value skipped,
      // nested arrays or objects included. This leaves the reader on the next property name.
      in.skipValue();
    }

    private void readAlert(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      // An explicit null is consumed and the builder is left untouched, so a null reads the same
      // as a missing property.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.alert(this.alertAdapter.read(in));
      }
    }

    private void readDisruptionType(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.disruptionType(in.nextString());
      }
    }

    private void readOperators(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        // Takes either an array or a single bare string. For example, "operators": "X" becomes
        // ["X"], while "operators": [] passes a zero-length array to the builder.
        List<String> list = new ArrayList<>();
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            // nextString also accepts a JSON number and returns its text, so 42 becomes "42". A
            // boolean or object element throws IllegalStateException.
            list.add(in.nextString());
          }
          in.endArray();

        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();

        } else {
          list.add(in.nextString());
        }

        builder.operators(list.toArray(new String[list.size()]));
      }
    }

    private void readRoutes(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        // Same array-or-single-value reading as operators, except that each element is decoded by
        // the Route adapter.
        List<Route> list = new ArrayList<>();
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            list.add(this.routeAdapter.read(in));
          }
          in.endArray();

        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();

        } else {
          list.add(this.routeAdapter.read(in));
        }

        builder.routes(list.toArray(new Route[list.size()]));
      }
    }

    private void readModeInfo(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        builder.modeInfo(this.modeInfoAdapter.read(in));
      }
    }

    private void readStopCodes(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        List<String> list = new ArrayList<>();
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            list.add(in.nextString());
          }
          in.endArray();

        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();

        } else {
          list.add(in.nextString());
        }

        builder.stopCodes(list.toArray(new String[list.size()]));
      }
    }

    private void readServiceTripIds(JsonReader in, ImmutableAlertBlock.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        List<String> list = new ArrayList<>();
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            list.add(in.nextString());
          }
          in.endArray();

        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();

        } else {
          list.add(in.nextString());
        }

        builder.serviceTripIds(list.toArray(new String[list.size()]));
      }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
       return readAlertBlock(in);
    }

    @Override
    public void write(JsonWriter out, Object instance) throws IOException {
       // The cast assumes Gson only passes values of the types isSupported accepted. A null
       // instance is written as a JSON null.
       writeAlertBlock(out, (AlertBlock) instance);
    }
  }
}
