/*
 * Provides a Gson type adapter factory that writes Favorite and ImmutableFavorite as a JSON object
 * and reads them back. create returns a FavoriteTypeAdapter only for those two raw types. Writing
 * emits location and stop through Gson's own adapters for those types, then order, id and type.
 * Reading walks the object's names, sends each known name to a reader that fills an
 * ImmutableFavorite builder, and skips unknown names. The favorite is built at the end, and that
 * fails unless order was present.
 */
package com.ixtevik.android.tripplanner.favorites.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import java.io.IOException;

public final class GsonAdaptersFavorite implements TypeAdapterFactory {

    private static class FavoriteTypeAdapter extends TypeAdapter<Favorite> {

        public final Location emptyLocation = null;
        public final ScheduledStop emptyStop = null;

        private final TypeAdapter<Location> locationAdapter;
        private final TypeAdapter<ScheduledStop> stopAdapter;

        /**
         * Looks up the nested adapters once per adapter instance, so each field write or read
         * reuses them instead of asking Gson on every call.
         */
        FavoriteTypeAdapter(Gson gson) {
            locationAdapter = gson.getAdapter(Location.class);
            stopAdapter = gson.getAdapter(ScheduledStop.class);
        }

        /**
         * Matches the exact class only, so any other subclass of Favorite gets no adapter from
         * this factory.
         */
        static boolean isFavoriteType(TypeToken<?> type) {
            return Favorite.class == type.getRawType()
                    || ImmutableFavorite.class == type.getRawType();
        }

        @Override
        public void write(JsonWriter $jsonWriter, Favorite $object) throws IOException {
            writeFavorite($jsonWriter, $object);
        }

        @Override
        public Favorite read(JsonReader $jsonReader) throws IOException {
            return readFavorite($jsonReader);
        }

        public void writeFavorite(JsonWriter $jsonWriter, Favorite $object) throws IOException {
            // A null favorite becomes a JSON null, which readFields turns back into null.
            if ($object == null) {
                $jsonWriter.nullValue();
            } else {
                writeFields($jsonWriter, $object);
            }
        }

        public Favorite readFavorite(JsonReader $jsonReader) throws IOException {
            return readFields($jsonReader);
        }

        private void writeFields(JsonWriter $jsonWriter, Favorite $object) throws IOException {
            $jsonWriter.beginObject();

            Location location = $object.getLocation();
            // A null location is left out unless the writer is set to serialize nulls, in which
            // case an explicit null is written; readLocation accepts both forms.
            if (location != null) {
                $jsonWriter.name("location");
                locationAdapter.write($jsonWriter, location);
            } else if ($jsonWriter.getSerializeNulls()) {
                $jsonWriter.name("location");
                $jsonWriter.nullValue();
            }
            ScheduledStop stop = $object.getStop();
            if (stop != null) {
                $jsonWriter.name("stop");
                stopAdapter.write($jsonWriter, stop);
            } else if ($jsonWriter.getSerializeNulls()) {
                $jsonWriter.name("stop");
                $jsonWriter.nullValue();
            }
            // order is always written because the builder requires it. id comes from generateId,
            // which on ImmutableFavorite returns the id stored at construction.
            $jsonWriter.name("order");
            $jsonWriter.value($object.getOrder());
            $jsonWriter.name("id");
            $jsonWriter.value($object.generateId());
            $jsonWriter.name("type");
            $jsonWriter.value($object.getType());
            $jsonWriter.endObject();
        }

        private Favorite readFields(JsonReader $jsonReader) throws IOException {
            // A JSON null is consumed and yields null instead of a favorite.
            if ($jsonReader.peek() == JsonToken.NULL) {
                $jsonReader.nextNull();
                return null;
            }
            ImmutableFavorite.Builder favorite = ImmutableFavorite.builder();

            $jsonReader.beginObject();
            while ($jsonReader.hasNext()) {
                // Each call consumes exactly one name and its value, through a typed reader or
                // through skipValue, so the reader stays aligned for the next hasNext check.
                readField($jsonReader, favorite);
            }
            $jsonReader.endObject();
            return favorite.build();
        }

        private void readField(JsonReader $jsonReader, ImmutableFavorite.Builder favorite) throws IOException {
            String name = $jsonReader.nextName();

            // Switching on the first character narrows the candidates before the full string
            // compare. A name that shares the first letter but has different text falls through to
            // skipValue, and an empty name makes charAt(0) throw StringIndexOutOfBoundsException.
            switch (name.charAt(0)) {
                case 'l':
                    if ("location".equals(name)) {
                        readLocation($jsonReader, favorite);
                        return;
                    }
                    break;
                case 's':
                    if ("stop".equals(name)) {
                        readStop($jsonReader, favorite);
                        return;
                    }
                    break;
                case 'i':
                    if ("id".equals(name)) {
                        readId($jsonReader, favorite);
                        return;
                    }
                    break;
                case 'o':
                    if ("order".equals(name)) {
                        readOrder($jsonReader, favorite);
                        return;
                    }
                    break;
                case 't':
                    if ("type".equals(name)) {
                        readType($jsonReader, favorite);
                        return;
                    }
                    break;
            }

            $jsonReader.skipValue();
        }

        private void readLocation(JsonReader $jsonReader, ImmutableFavorite.Builder builder) throws IOException {
            // A JSON null leaves the builder's location unset (null), which is the same result as
            // a missing field.
            if ($jsonReader.peek() == JsonToken.NULL) {
                $jsonReader.nextNull();
            } else {
                Location location = locationAdapter.read($jsonReader);
                builder.setLocation(location);
            }
        }

        private void readStop(JsonReader $jsonReader, ImmutableFavorite.Builder builder) throws IOException {
            if ($jsonReader.peek() == JsonToken.NULL) {
                $jsonReader.nextNull();
            } else {
                ScheduledStop stop = stopAdapter.read($jsonReader);
                builder.setStop(stop);
            }
        }

        private void readOrder(JsonReader $jsonReader, ImmutableFavorite.Builder builder) throws IOException {
            // nextInt fails if the value cannot be read as an int. For example, "order": 3 sets
            // order to 3 and clears the builder's required bit for order.
            int order = $jsonReader.nextInt();
            builder.setOrder(order);
        }

        private void readId(JsonReader $jsonReader, ImmutableFavorite.Builder builder) throws IOException {
            // When id is missing from the JSON, the built favorite gets a fresh UUID from
            // Favorite.generateId during construction.
            String id = $jsonReader.nextString();
            builder.setId(id);
        }

        private void readType(JsonReader $jsonReader, ImmutableFavorite.Builder builder) throws IOException {
            int type = $jsonReader.nextInt();
            builder.setType(type);
        }
    }

    /**
     * Returning null tells Gson that this factory does not handle the type, so Gson tries its
     * other factories.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        //noinspection unchecked
        return FavoriteTypeAdapter.isFavoriteType(type)
                ? (TypeAdapter<T>) new FavoriteTypeAdapter(gson)
                : null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersFavorite(Favorite)";
    }
}
