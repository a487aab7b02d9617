/*
 * Converts VehicleComponent values to and from JSON objects for Gson. Two optional strings,
 * occupancy and model, are written only when set or when the writer serializes nulls, while the
 * three flags wifi, airConditioned and wheelchairAccessible are written on every call as booleans.
 * Reading sends each name to a small reader that fills an ImmutableVehicleComponent builder,
 * skipping unknown names.
 */
package elrilin.tripkit.routing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Gson adapters.
 */
public final class GsonAdaptersVehicleComponent implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (VehicleComponentTypeAdapter.isSupported(type)) {
            // A new adapter is created for each matching request; the cast holds because
            // isSupported admits only the two VehicleComponent types.
            return (TypeAdapter<T>) new VehicleComponentTypeAdapter(gson);
        }

        // Returning null sends all other types to Gson's remaining factories.
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersVehicleComponent(VehicleComponent)";
    }

    @SuppressWarnings("unused") private static class VehicleComponentTypeAdapter extends TypeAdapter<VehicleComponent> {

        /**
         * The Gson argument goes unused because every field is a string or boolean written
         * straight to the stream.
         */
        VehicleComponentTypeAdapter(Gson gson) {
        }

        static boolean isSupported(TypeToken<?> type) {
            // Exact raw-type match, so any subclass other than ImmutableVehicleComponent is not
            // handled here.
            return VehicleComponent.class == type.getRawType()
                || ImmutableVehicleComponent.class == type.getRawType()
                ;
        }

        public void writeVehicleComponent(JsonWriter out, VehicleComponent value)
                throws java.io.IOException {
            // A null value is written as a JSON null rather than an empty object.
            if (value == null) {
                out.nullValue();
            } else {
                writeVehicleComponentFields(out, value);
            }
        }

        public VehicleComponent readVehicleComponent(JsonReader in) throws java.io.IOException {
            return readVehicleComponentFields(in);
        }

        private void writeVehicleComponentFields(JsonWriter out, VehicleComponent object)
                throws java.io.IOException {
            out.beginObject();
            String occupancy = object.getOccupancy();
            // This optional string is left out when null unless serializeNulls is set on the
            // writer.
            if (occupancy != null) {
                out.name("occupancy");
                out.value(occupancy);
            } else if (out.getSerializeNulls()) {
                out.name("occupancy");
                out.nullValue();
            }
            // The three flags are written with no null check, for example "wifi":false.
            out.name("wifi");
            out.value(object.isWifi());
            out.name("airConditioned");
            out.value(object.isAirConditioned());
            out.name("wheelchairAccessible");
            out.value(object.isWheelchairAccessible());
            String model = object.getModel();
            if (model != null) {
                out.name("model");
                out.value(model);
            } else if (out.getSerializeNulls()) {
                out.name("model");
                out.nullValue();
            }
            out.endObject();
        }

        private VehicleComponent readVehicleComponentFields(JsonReader in)
                throws java.io.IOException {
            // A JSON null in place of the object reads as a null VehicleComponent.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableVehicleComponent.Builder builder = ImmutableVehicleComponent.builder();
            in.beginObject();
            while (in.hasNext()) {
                // Names may arrive in any order; each call consumes one name and its value.
                readField(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void readField(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            String fieldName = in.nextName();
            // Dispatches on the first letter, then looks for an exact match; 'w' covers both wifi
            // and wheelchairAccessible. A zero-length name throws StringIndexOutOfBoundsException
            // from charAt(0).
            switch (fieldName.charAt(0)) {
            case 'o':
                if ("occupancy".equals(fieldName)) {
                    readOccupancy(in, builder);
                    return;
                }
                break;
            case 'w':
                if ("wifi".equals(fieldName)) {
                    readWifi(in, builder);
                    return;
                }
                if ("wheelchairAccessible".equals(fieldName)) {
                    readWheelchairAccessible(in, builder);
                    return;
                }
                break;
            case 'a':
                if ("airConditioned".equals(fieldName)) {
                    readAirConditioned(in, builder);
                    return;
                }
                break;
            case 'm':
                if ("model".equals(fieldName)) {
                    readModel(in, builder);
                    return;
                }
                break;
            default:
                //noop
            }
            // Unmatched names fall through to here, and their values are skipped so reading stays
            // aligned.
            in.skipValue();
        }

        private void readOccupancy(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            // An explicit null leaves occupancy unset.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setOccupancy(in.nextString());
        }

        private void readWifi(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            // nextBoolean accepts only true or false; a JSON null or any other token throws
            // IllegalStateException.
            builder.setWifi(in.nextBoolean());
        }

        private void readAirConditioned(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            // The same rule as for wifi applies: only a JSON boolean is accepted.
            builder.setAirConditioned(in.nextBoolean());
        }

        private void readWheelchairAccessible(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            builder.setWheelchairAccessible(in.nextBoolean());
        }

        private void readModel(JsonReader in, ImmutableVehicleComponent.Builder builder)
                throws java.io.IOException {
            // An explicit null leaves model unset.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return;
            }
            builder.setModel(in.nextString());
        }

        @Override
        public void write(JsonWriter out, VehicleComponent value) throws java.io.IOException {
            writeVehicleComponent(out, value);
        }

        @Override
        public VehicleComponent read(JsonReader in)
                throws java.io.IOException {
            // read hands off to readVehicleComponentFields, which also handles a null at the top
            // level.
            return readVehicleComponent(in);
        }
    }
}
