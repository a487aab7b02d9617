/*
 * Reads and writes realtime alerts as JSON objects by hand. create answers for both the abstract
 * and the immutable class with a RealtimeAlertTypeAdapter, which looks up the Location and
 * AlertAction adapters from the same Gson once. write always emits title and remoteHashCode, and
 * the other fields only when they are non-null. read fills an ImmutableRealtimeAlert builder field
 * by field, skipping nulls and unknown keys, and builds it at the end.
 */
package com.elrilin.android.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson TypeAdapterFactory
 * for the value type:
 *
 *   {@linkplain RealtimeAlert}
 */
public final class GsonAdaptersRealtimeAlert implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (RealtimeAlert.class == type.getRawType() || ImmutableRealtimeAlert.class == type.getRawType()) {
      return (TypeAdapter<T>) new RealtimeAlertTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRealtimeAlert(RealtimeAlert)";
  }

  private static class RealtimeAlertTypeAdapter extends TypeAdapter<RealtimeAlert> {
    private final TypeAdapter<Location> locationTypeAdapter;
    private final TypeAdapter<RealtimeAlert.AlertAction> alertActionTypeAdapter;

    RealtimeAlertTypeAdapter(Gson gson) {
      // Nested adapters come from the Gson that asked, so that Gson's own registrations for these
      // types are used.
      this.locationTypeAdapter = gson.getAdapter(Location.class);
      this.alertActionTypeAdapter = gson.getAdapter(RealtimeAlert.AlertAction.class);
    }

    @Override
    public void write(JsonWriter out, RealtimeAlert value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Written even when null, as a JSON null, unlike the optional strings.
      out.name("title").value(value.title());
      writeString(out, "text", value.text());
      writeString(out, "severity", value.severity());
      // Always written; an alert read without this key carries zero here.
      out.name("remoteHashCode").value(value.remoteHashCode());
      writeString(out, "stopCode", value.stopCode());
      writeString(out, "serviceTripID", value.serviceTripID());
      if (value.location() != null) {
        out.name("location");
        locationTypeAdapter.write(out, value.location());
      }
      if (value.alertAction() != null) {
        out.name("alertAction");
        alertActionTypeAdapter.write(out, value.alertAction());
      }
      out.endObject();
    }

    private static void writeString(JsonWriter out, String name, String value) throws IOException {
      if (value != null) {
        out.name(name).value(value);
      }
    }

    @Override
    public RealtimeAlert read(JsonReader in) throws IOException {
      // A JSON null reads back as a null alert, matching write's null case.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRealtimeAlert.Builder builder = ImmutableRealtimeAlert.builder();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null value leaves the builder field unset, so a null title makes build fail later.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "title": builder.title(in.nextString()); break;
          case "text": builder.text(in.nextString()); break;
          case "severity": builder.severity(in.nextString()); break;
          // nextLong also accepts a numeric string.
          case "remoteHashCode": builder.remoteHashCode(in.nextLong()); break;
          case "stopCode": builder.stopCode(in.nextString()); break;
          case "serviceTripID": builder.serviceTripID(in.nextString()); break;
          case "location": builder.location(locationTypeAdapter.read(in)); break;
          case "alertAction": builder.alertAction(alertActionTypeAdapter.read(in)); break;
          // Unknown keys are skipped whole, nested objects included.
          default: in.skipValue();
        }
      }
      in.endObject();
      // Throws IllegalStateException when no title was read.
      return builder.build();
    }
  }
}
