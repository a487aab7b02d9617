/*
 * Converts LatestServiceResponse values to and from JSON for Gson. Gson asks the factory for an
 * adapter by type, and the factory answers only for LatestServiceResponse and
 * ImmutableLatestServiceResponse. When writing, the adapter emits one JSON property per getter and
 * leaves out null properties unless the writer serializes nulls. When reading, it feeds each
 * recognised property into an ImmutableLatestServiceResponse builder and builds the result after
 * the closing brace. Nested Long, RealtimeVehicle and RealtimeAlert values go through adapters
 * fetched from the same Gson instance when the adapter is constructed.
 */
package elrilin.tripgo.data.realtime;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.elrilin.android.common.model.RealtimeAlert;
import elrilin.tripkit.routing.RealtimeVehicle;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class GsonAdaptersLatestServiceResponse implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // For any other type this returns null, which tells Gson to keep looking through its other
    // registered factories.
    if (LatestServiceResponseAdapter.isSupportedType(type)) {
      return (TypeAdapter<T>) new LatestServiceResponseAdapter(gson);
    }
    return null;
  }

  @Override public String toString() {
    return "GsonAdaptersLatestServiceResponse(" + "LatestServiceResponse" + ")";
  }

  /**
   * One instance is made per create call, and its delegate adapters are fixed at construction, so
   * later Gson configuration changes do not affect it.
   */
  private static class LatestServiceResponseAdapter extends TypeAdapter<LatestServiceResponse> {
    private final TypeAdapter<Long> startTimeAdapter;
    private final TypeAdapter<Long> endTimeAdapter;
    private final TypeAdapter<Long> lastUpdateAdapter;
    private final TypeAdapter<RealtimeVehicle> realtimeVehicleAdapter;
    private final TypeAdapter<RealtimeVehicle> realtimeAlternativeVehicleAdapter;
    private final TypeAdapter<RealtimeAlert> alertsAdapter;
    public final Long defaultStartTime = null;
    public final Long defaultEndTime = null;
    public final Long defaultLastUpdate = null;
    public final RealtimeVehicle defaultRealtimeVehicle = null;
    public final RealtimeVehicle defaultRealtimeAlternativeVehicle = null;
    public final RealtimeAlert defaultAlert = null;

    LatestServiceResponseAdapter(Gson gson) {
      // All three Long adapters come from the same Gson lookup. Each time field still keeps its
      // own reference, so the read and write paths for a field always use the same adapter.
      this.startTimeAdapter = gson.getAdapter(Long.class);
      this.endTimeAdapter = gson.getAdapter(Long.class);
      this.lastUpdateAdapter = gson.getAdapter(Long.class);
      this.realtimeVehicleAdapter = gson.getAdapter(RealtimeVehicle.class);
      this.realtimeAlternativeVehicleAdapter = gson.getAdapter(RealtimeVehicle.class);
      this.alertsAdapter = gson.getAdapter(RealtimeAlert.class);
    }

    static boolean isSupportedType(TypeToken<?> type) {
      // The comparison uses raw types with ==, so only these two exact classes match; any other
      // implementation of LatestServiceResponse falls back to other factories.
      return LatestServiceResponse.class == type.getRawType() || ImmutableLatestServiceResponse.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter out, LatestServiceResponse value) throws IOException {
      // A null top-level value becomes a JSON null literal rather than an empty object, and
      // readLatestServiceResponse maps that literal back to null.
      if (value == null) {
        out.nullValue();
      } else {
        writeLatestServiceResponse(out, value);
      }
    }

    /** Writes a {@code LatestServiceResponse} as a JSON object to {@code writer}. */
    @SuppressWarnings("unchecked")
    private void writeLatestServiceResponse(JsonWriter writer, LatestServiceResponse instance)
        throws IOException {
      writer.beginObject();
      // serviceTripID is written without a null check, unlike every later property. The key is
      // spelled "serviceTripID" to match the name readAttribute looks for.
      writer.name("serviceTripID");
      writer.value(instance.getServiceTripId());
      String startStopCodeValue = instance.getStartStopCode();
      if (startStopCodeValue != null) {
        writer.name("startStopCode");
        writer.value(startStopCodeValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("startStopCode");
        writer.nullValue();
      }
      String endStopCodeValue = instance.getEndStopCode();
      if (endStopCodeValue != null) {
        writer.name("endStopCode");
        writer.value(endStopCodeValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("endStopCode");
        writer.nullValue();
      }
      Long startTimeValue = instance.getStartTime();
      if (startTimeValue != null) {
        writer.name("startTime");
        startTimeAdapter.write(writer, startTimeValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("startTime");
        writer.nullValue();
      }
      Long endTimeValue = instance.getEndTime();
      if (endTimeValue != null) {
        writer.name("endTime");
        endTimeAdapter.write(writer, endTimeValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("endTime");
        writer.nullValue();
      }
      Long lastUpdateValue = instance.getLastUpdate();
      if (lastUpdateValue != null) {
        writer.name("lastUpdate");
        lastUpdateAdapter.write(writer, lastUpdateValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("lastUpdate");
        writer.nullValue();
      }
      RealtimeVehicle realtimeVehicleValue = instance.getRealtimeVehicle();
      if (realtimeVehicleValue != null) {
        writer.name("realtimeVehicle");
        realtimeVehicleAdapter.write(writer, realtimeVehicleValue);
      } else  if (writer.getSerializeNulls()) {
        writer.name("realtimeVehicle");
        writer.nullValue();
      }
      // The list is written as a JSON array under the singular key "realtimeAlternativeVehicle",
      // the same key readAttribute dispatches on. Each element is written with the vehicle
      // delegate adapter.
      List<RealtimeVehicle> realtimeAlternativeVehicleValue = instance.getRealtimeAlternativeVehicles();
      if (realtimeAlternativeVehicleValue != null) {
        writer.name("realtimeAlternativeVehicle");
        writer.beginArray();
        for (RealtimeVehicle item : realtimeAlternativeVehicleValue) {
          realtimeAlternativeVehicleAdapter.write(writer, item);
        }
        writer.endArray();
      } else  if (writer.getSerializeNulls()) {
        writer.name("realtimeAlternativeVehicle");
        writer.nullValue();
      }
      List<RealtimeAlert> alertsValue = instance.getAlerts();
      if (alertsValue != null) {
        writer.name("alerts");
        writer.beginArray();
        for (RealtimeAlert item : alertsValue) {
          alertsAdapter.write(writer, item);
        }
        writer.endArray();
      } else  if (writer.getSerializeNulls()) {
        writer.name("alerts");
        writer.nullValue();
      }
      writer.endObject();
    }

    @Override
    public LatestServiceResponse read(JsonReader in) throws IOException {
      return readLatestServiceResponse(in);
    }

    /**
     * Reads a {@code LatestServiceResponse} from {@code reader}.
     * @return a new {@code LatestServiceResponse}, or {@code null} for a JSON null.
     */
    @SuppressWarnings("unchecked")
    private LatestServiceResponse readLatestServiceResponse(JsonReader reader) throws IOException {
      // The reader is only peeked before this check, so a JSON null is consumed here and no
      // builder is created.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableLatestServiceResponse.Builder builder = ImmutableLatestServiceResponse.builder();
      reader.beginObject();
      // Properties may arrive in any order. Each pass consumes exactly one name and its value, so
      // the loop stops at the object's closing brace.
      while (reader.hasNext()) {
        readAttribute(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    // Dispatches on the first character of the property name; unknown properties are skipped.
    private void readAttribute(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      String _name = reader.nextName();
      // The switch on the first character has no break statements, so an unmatched name falls
      // through every later case. For example, "stopId" fails the 's' checks, then the 'e', 'l',
      // 'r' and 'a' checks, and finally reaches skipValue. Each match returns early, so a value is
      // never consumed twice. An empty property name makes charAt(0) throw.
      switch(_name.charAt(0)) {
        case 's':
          if ("serviceTripID".equals(_name)) {
            readServiceTripID(reader, builder);
            return;
          } else if ("startStopCode".equals(_name)) {
            readStartStopCode(reader, builder);
            return;
          } else if ("startTime".equals(_name)) {
            readStartTime(reader, builder);
            return;
          }
        case 'e':
          if ("endStopCode".equals(_name)) {
            readEndStopCode(reader, builder);
            return;
          } else if ("endTime".equals(_name)) {
            readEndTime(reader, builder);
            return;
          }
        case 'l':
          if ("lastUpdate".equals(_name)) {
            readLastUpdate(reader, builder);
            return;
          }
        case 'r':
          if ("realtimeVehicle".equals(_name)) {
            readRealtimeVehicle(reader, builder);
            return;
          } else if ("realtimeAlternativeVehicle".equals(_name)) {
            readRealtimeAlternativeVehicles(reader, builder);
            return;
          }
        case 'a':
          if ("alerts".equals(_name)) {
            readAlerts(reader, builder);
            return;
          }
        default:
          // Skipping the value keeps the reader aligned on the next property, so unknown keys sent
          // by the server do not break parsing.
          reader.skipValue();
       }
    }

    private void readServiceTripID(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      // Unlike the other readers, this one has no null guard. A JSON null here makes nextString
      // throw, so a null serviceTripID cannot be read back even though the writer can emit it.
      builder.serviceTripId(reader.nextString());
    }

    private void readStartStopCode(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      // A JSON null is consumed and the builder is left untouched, so the attribute keeps whatever
      // value the builder had before.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        builder.startStopCode(reader.nextString());
      }
    }

    private void readEndStopCode(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        builder.endStopCode(reader.nextString());
      }
    }

    private void readStartTime(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        // Numeric parsing is delegated to the Long adapter obtained at construction, so number
        // format rules come from the Gson configuration.
        builder.startTime(startTimeAdapter.read(reader));
      }
    }

    private void readEndTime(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        builder.endTime(endTimeAdapter.read(reader));
      }
    }

    private void readLastUpdate(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        builder.lastUpdate(lastUpdateAdapter.read(reader));
      }
    }

    private void readRealtimeVehicle(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      } else {
        builder.realtimeVehicle(realtimeVehicleAdapter.read(reader));
      }
    }

    private void readRealtimeAlternativeVehicles(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      }

      // The emitted flag records whether at least one element reached the builder. Both an array
      // and a bare single value are accepted: an array adds each element in order, while a lone
      // object is treated as a one-element list.
      boolean emitted = false;
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          emitted = true;
          builder.addRealtimeAlternativeVehicle(realtimeAlternativeVehicleAdapter.read(reader));
        }
        reader.endArray();
      } else
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();

      } else {
        emitted = true;
        builder.addRealtimeAlternativeVehicle(realtimeAlternativeVehicleAdapter.read(reader));
      }
      // An empty array leaves emitted false, so the builder still receives an explicit empty list.
      // For example, "[]" ends in addAllRealtimeAlternativeVehicles with no elements, while
      // "[{...},{...}]" adds two vehicles.
      if (emitted == false) {
        builder.addAllRealtimeAlternativeVehicles(Collections.<RealtimeVehicle>emptyList());
      }
    }

    /**
     * Alerts follow the same rules as the alternative vehicles: null is skipped, an array adds
     * each element, a single value becomes one alert, and an empty array passes an empty list to
     * the builder.
     */
    private void readAlerts(JsonReader reader, ImmutableLatestServiceResponse.Builder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return;
      }

      boolean emitted = false;
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          emitted = true;
          builder.addAlert(alertsAdapter.read(reader));
        }
        reader.endArray();
      } else
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();

      } else {
        emitted = true;
        builder.addAlert(alertsAdapter.read(reader));
      }
      if (emitted == false) {
        builder.addAllAlerts(Collections.<RealtimeAlert>emptyList());
      }
    }
  }
}
