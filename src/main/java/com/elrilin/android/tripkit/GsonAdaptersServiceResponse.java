/*
 * Maps ServiceResponse, and ImmutableServiceResponse on request, to and from a JSON object with
 * the keys realTimeStatus, type, shapes, realtimeVehicle and realtimeAlternativeVehicle. The
 * factory hands out its adapter only for those raw types. The adapter fetches the RouteShape and
 * RealtimeVehicle adapters from the same Gson once and passes each nested object or list element
 * to them. Writing emits the keys in a fixed order and writes both lists as JSON arrays. Reading
 * gathers values into an ImmutableServiceResponse builder, adds list entries one element at a
 * time, and builds it when the object ends.
 */
package com.elrilin.android.tripkit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A type adapter factory for {@link ServiceResponse}.
 */
public final class GsonAdaptersServiceResponse implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe unchecked, it's guarded by isSupported
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return ServiceResponseAdapter.isSupported(type)
        ? (TypeAdapter<T>) new ServiceResponseAdapter(gson)
        : null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersServiceResponse(ServiceResponse)";
  }

  private static class ServiceResponseAdapter extends TypeAdapter<ServiceResponse> {
    // Unused samples that only capture the attribute types.
    public final RouteShape shapesTypeSample = null;
    public final RealtimeVehicle realtimeVehicleTypeSample = null;
    public final RealtimeVehicle realtimeAlternativeVehicleTypeSample = null;
    private final TypeAdapter<RouteShape> shapeAdapter;
    private final TypeAdapter<RealtimeVehicle> realtimeVehicleAdapter;
    private final TypeAdapter<RealtimeVehicle> alternativeVehicleAdapter;

    /**
     * Two fields hold RealtimeVehicle adapters, one for the single vehicle and one for the
     * alternative list, and both come from gson.getAdapter for the same class.
     */
    ServiceResponseAdapter(Gson gson) {
      this.shapeAdapter = gson.getAdapter(RouteShape.class);
      this.realtimeVehicleAdapter = gson.getAdapter(RealtimeVehicle.class);
      this.alternativeVehicleAdapter = gson.getAdapter(RealtimeVehicle.class);
    }

    static boolean isSupported(TypeToken<?> type) {
      return ServiceResponse.class == type.getRawType()
          || ImmutableServiceResponse.class == type.getRawType();
    }

    @Override
    public void write(JsonWriter writer, ServiceResponse instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
      } else {
        writeResponse(writer, instance);
      }
    }

    @Override
    public ServiceResponse read(JsonReader reader) throws IOException {
      return readObject(reader);
    }

    private void writeResponse(JsonWriter writer, ServiceResponse instance) throws IOException {
      writer.beginObject();
      // The two string fields and the shapes array are written with no null check on their
      // getters, unlike the optional vehicle fields below.
      writer.name("realTimeStatus");
      writer.value(instance.getRealTimeStatus());
      writer.name("type");
      writer.value(instance.getType());
      // An empty shapes list still writes the key, with an empty array, giving "shapes":[].
      List<RouteShape> shapesValue = instance.getShapes();
      writer.name("shapes");
      writer.beginArray();
      for (RouteShape item : shapesValue) {
        shapeAdapter.write(writer, item);
      }
      writer.endArray();
      RealtimeVehicle realtimeVehicleValue = instance.getRealtimeVehicle();
      if (realtimeVehicleValue != null) {
        writer.name("realtimeVehicle");
        realtimeVehicleAdapter.write(writer, realtimeVehicleValue);
      } else if (writer.getSerializeNulls()) {
        writer.name("realtimeVehicle");
        writer.nullValue();
      }
      List<RealtimeVehicle> realtimeAlternativeVehicleValue = instance.getRealtimeAlternativeVehicles();
      // The alternative list goes under the singular key realtimeAlternativeVehicle, which
      // readField matches. A null list drops the key unless serializeNulls is on, while an empty
      // list gives an empty array.
      if (realtimeAlternativeVehicleValue != null) {
        writer.name("realtimeAlternativeVehicle");
        writer.beginArray();
        for (RealtimeVehicle item : realtimeAlternativeVehicleValue) {
          alternativeVehicleAdapter.write(writer, item);
        }
        writer.endArray();
      } else if (writer.getSerializeNulls()) {
        writer.name("realtimeAlternativeVehicle");
        writer.nullValue();
      }
      writer.endObject();
    }

    private ServiceResponse readObject(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableServiceResponse.ServiceResponseBuilder builder = ImmutableServiceResponse.builder();
      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      String fieldName = reader.nextName();
      // Dispatch goes by the first letter and then the exact name; the three keys that start with
      // r are told apart only by equals, and anything unmatched is skipped, so extra keys in a
      // response are ignored.
      switch (fieldName.charAt(0)) {
      case 'r':
        if ("realTimeStatus".equals(fieldName)) {
          readRealTimeStatus(reader, builder);
          return;
        }
        if ("realtimeVehicle".equals(fieldName)) {
          readRealtimeVehicle(reader, builder);
          return;
        }
        if ("realtimeAlternativeVehicle".equals(fieldName)) {
          readAlternativeVehicles(reader, builder);
          return;
        }
        break;
      case 's':
        if ("shapes".equals(fieldName)) {
          readShapes(reader, builder);
          return;
        }
        break;
      case 't':
        if ("type".equals(fieldName)) {
          readType(reader, builder);
          return;
        }
        break;
      default:
      }
      reader.skipValue();
    }

    private void readRealTimeStatus(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      // There is no null branch: nextString throws IllegalStateException on a JSON null, so
      // realTimeStatus and type must be strings or numbers in the input.
      builder.setRealTimeStatus(reader.nextString());
    }

    private void readType(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      builder.setType(reader.nextString());
    }

    private void readShapes(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      // Three forms are accepted: an array, whose elements are added one by one; a JSON null,
      // which adds nothing; or a single object, read as if it were a one-element array.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addShape(shapeAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addShape(shapeAdapter.read(reader));
      }
    }

    private void readRealtimeVehicle(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      // A null realtimeVehicle is consumed and leaves the attribute unset, the same as when the
      // key is absent.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setRealtimeVehicle(realtimeVehicleAdapter.read(reader));
      }
    }

    private void readAlternativeVehicles(JsonReader reader, ImmutableServiceResponse.ServiceResponseBuilder builder) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        // Stays true while no vehicle has been read.
        boolean nonAtomicArrayState = true;
        // As in readShapes, a lone object is taken as a one-element list. Each add clears the
        // flag, so the flag stays true only for an empty array.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
          reader.beginArray();
          while (reader.hasNext()) {
            builder.addRealtimeAlternativeVehicle(alternativeVehicleAdapter.read(reader));
            nonAtomicArrayState = false;
          }
          reader.endArray();
        } else if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
        } else {
          builder.addRealtimeAlternativeVehicle(alternativeVehicleAdapter.read(reader));
          nonAtomicArrayState = false;
        }
        // For an empty array such as [] no add call happens, so addAll is called with an empty
        // list, and that is the only builder call made for this key.
        if (nonAtomicArrayState) {
          builder.addAllRealtimeAlternativeVehicles(Collections.<RealtimeVehicle>emptyList());
        }
      }
    }
  }
}
