/*
 * Converts RealtimeAlertResponse to and from a JSON object whose one handled property, alerts,
 * holds a list of AlertBlock values. Each block is delegated to the AlertBlock adapter that Gson
 * resolves. Reading adds blocks one at a time to an ImmutableRealtimeAlertResponse builder and
 * skips every other property.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Gson TypeAdapterFactory
 * for the value type:
 *
 *   {@linkplain RealtimeAlertResponse}
 */
public final class GsonAdaptersRealtimeAlertResponse implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (RealtimeAlertResponseAdapter.isSupported(type)) {
      return (TypeAdapter<T>) new RealtimeAlertResponseAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRealtimeAlertResponse(RealtimeAlertResponse)";
  }

  private static class RealtimeAlertResponseAdapter extends TypeAdapter<Object> {
    public final AlertBlock alertBlock = null;
    private final TypeAdapter<AlertBlock> alertBlockAdapter;

    RealtimeAlertResponseAdapter(Gson gson) {
      // Fetched once when the adapter is built, so every block in the list is read and written by
      // the same AlertBlock adapter.
      this.alertBlockAdapter = gson.getAdapter(AlertBlock.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return RealtimeAlertResponse.class == type.getRawType()
          || ImmutableRealtimeAlertResponse.class == type.getRawType();
    }

    public void writeRealtimeAlertResponse(JsonWriter out, RealtimeAlertResponse instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public RealtimeAlertResponse readRealtimeAlertResponse(JsonReader in) throws IOException {
      return readFields(in);
    }

    private void writeFields(JsonWriter out, RealtimeAlertResponse instance) throws IOException {
      out.beginObject();
      {
        List<AlertBlock> value = instance.getAlerts();
        // A null list drops the property unless serializeNulls is on. An empty list is written as
        // [].
        if (value != null) {
          out.name("alerts");
          out.beginArray();
          for (AlertBlock element : value) {
            this.alertBlockAdapter.write(out, element);
          }
          out.endArray();

        } else if (out.getSerializeNulls()) {
          out.name("alerts");
          out.nullValue();
        }
      }
      out.endObject();
    }

    private RealtimeAlertResponse readFields(JsonReader in) throws IOException {
      // A JSON null is consumed and yields a null response rather than one with an empty list.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRealtimeAlertResponse.Builder builder = ImmutableRealtimeAlertResponse.builder();
     in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }

      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableRealtimeAlertResponse.Builder builder) throws IOException {
      String _name = in.nextName();
      // Only "alerts" is recognised. Any other name, including a case variant such as "Alerts", is
      // skipped along with its whole value.
      switch (_name.charAt(0)) {
      case 'a':
        if ("alerts".equals(_name)) {
          readAlerts(in, builder);
          return;
        }

        break;
      default:
        break;
      }
      in.skipValue();
    }

    private void readAlerts(JsonReader in, ImmutableRealtimeAlertResponse.Builder builder) throws IOException {
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();

      } else {
        // Records whether any block was added, so that an empty array still produces a builder
        // call.
        boolean isEmpty = true;
        if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            // Blocks are appended in array order. A JSON null element is handed to the AlertBlock
            // adapter, and whatever it returns is added.
            builder.addAlert(this.alertBlockAdapter.read(in));
            isEmpty = false;
          }
          in.endArray();

        } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
          in.nextNull();

        } else {
          // A bare object in place of an array is taken as a one-element list, so "alerts": {...}
          // gives one block.
          builder.addAlert(this.alertBlockAdapter.read(in));
          isEmpty = false;
        }

        if (isEmpty) {
          // With "alerts": [] no addAlert call happens, so this passes an empty list to the
          // builder instead.
          builder.addAllAlerts(Collections.<com.elrilin.android.tripkit.alerts.AlertBlock>emptyList());
        }
      }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
       return readRealtimeAlertResponse(in);
    }

    @Override
    public void write(JsonWriter out, Object instance) throws IOException {
       // The cast assumes only RealtimeAlertResponse values reach here. A null is written as a
       // JSON null.
       writeRealtimeAlertResponse(out, (RealtimeAlertResponse) instance);
    }
  }
}
