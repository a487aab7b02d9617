/*
 * Gson type adapter factory that turns MyBookingsConfirmationResponse values into JSON objects
 * with the keys confirmation, index, time, trips and mode, and back again. Gson calls create for
 * each requested type, and only the abstract type and its immutable implementation get the
 * adapter. The adapter hands the nested confirmation to whatever adapter Gson holds for
 * BookingConfirmation. Reading fills an ImmutableMyBookingsConfirmationResponse builder key by key
 * and then builds it, so the builder's required-field and null checks apply to parsed input.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.elrilin.android.common.model.BookingConfirmation;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Gson TypeAdapterFactory for {@link ImmutableMyBookingsConfirmationResponse} and {@link MyBookingsConfirmationResponse}.
 */
public final class GsonAdaptersMyBookingsConfirmationResponse implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (MyBookingsConfirmationResponseAdapter.supports(type)) {
      @SuppressWarnings("unchecked")
      TypeAdapter<T> pureTypeAdapter = (TypeAdapter<T>) new MyBookingsConfirmationResponseAdapter(gson);
      return pureTypeAdapter;
    }
    // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
    // other factories.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersMyBookingsConfirmationResponse(MyBookingsConfirmationResponse)";
  }

  private static class MyBookingsConfirmationResponseAdapter extends TypeAdapter<MyBookingsConfirmationResponse> {
    public final BookingConfirmation confirmation = null;
    /**
     * Looked up once from the owning Gson instance, so any BookingConfirmation adapter registered
     * on that Gson is used for the nested object.
     */
    private final TypeAdapter<BookingConfirmation> confirmationAdapter;

    @Override
    public MyBookingsConfirmationResponse read(JsonReader reader) throws IOException {
      return readResponse(reader);
    }

    @Override
    public void write(JsonWriter writer, MyBookingsConfirmationResponse object) throws IOException {
      writeResponse(writer, object);
    }

    MyBookingsConfirmationResponseAdapter(Gson gson) {
      this.confirmationAdapter = gson.getAdapter(BookingConfirmation.class);
    }

    static boolean supports(TypeToken<?> type) {
      Class<?> rawType = type.getRawType();
      // Exact class comparison, so only these two raw types match; any other subclass is not
      // handled by this factory.
      return (MyBookingsConfirmationResponse.class == rawType)
          || (ImmutableMyBookingsConfirmationResponse.class == type.getRawType());
    }

    public void writeResponse(JsonWriter writer, MyBookingsConfirmationResponse object) throws IOException {
      // A null response is written as JSON null rather than as an empty object.
      if (object == null) {
        writer.nullValue();
      } else {
        writeFields(writer, object);
      }
    }

    public MyBookingsConfirmationResponse readResponse(JsonReader reader) throws IOException {
      return readFields(reader);
    }

    private void writeFields(JsonWriter writer, MyBookingsConfirmationResponse instance) throws IOException {
      writer.beginObject();
      // confirmation, index and time are written unconditionally, so index and time appear even
      // when they hold the default 0.
      writer.name("confirmation");
      this.confirmationAdapter.write(writer, instance.getConfirmation());
      writer.name("index");
      writer.value(instance.getIndex());
      writer.name("time");
      writer.value(instance.getTime());
      List<String> inst_trips = instance.getTrips();
      // A null trips list is omitted unless the writer serializes nulls, in which case "trips":
      // null is written; an empty list is written as [].
      if (inst_trips != null) {
        writer.name("trips");
        writer.beginArray();
        for (String elem : inst_trips) {
          writer.value(elem);
          }
        writer.endArray();
      } else if (writer.getSerializeNulls()) {
        writer.name("trips");
        writer.nullValue();
      }
      String inst_mode = instance.getMode();
      if (inst_mode != null) {
        writer.name("mode");
        writer.value(inst_mode);
      } else if (writer.getSerializeNulls()) {
        writer.name("mode");
        writer.nullValue();
      }
      writer.endObject();
    }

    private MyBookingsConfirmationResponse readFields(JsonReader reader) throws IOException {
      // JSON null at the top level yields a null response without creating a built value.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder = ImmutableMyBookingsConfirmationResponse.builder();

      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      // build() throws IllegalStateException when no confirmation key was read, because
      // confirmation is the only required attribute.
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      String attributeName = reader.nextName();
      // Dispatches on the first letter before comparing full names; unknown keys, including ones
      // that share a first letter such as "type", are skipped so extra fields do not break
      // parsing.
      switch (attributeName.charAt(0)) {
      case 'm':
        if ("mode".equals(attributeName)) {
          readMode(reader, builder); return;
        }
        reader.skipValue(); return;
      case 'c':
        if ("confirmation".equals(attributeName)) {
          readConfirmation(reader, builder); return;
        }
        reader.skipValue(); return;
      case 't':
        if ("time".equals(attributeName)) {
          readTime(reader, builder); return;
        }
        if ("trips".equals(attributeName)) {
          readTrips(reader, builder); return;
        }
        reader.skipValue(); return;
      case 'i':
        if ("index".equals(attributeName)) {
          readIndex(reader, builder); return;
        }
        reader.skipValue(); return;
      default:
        reader.skipValue();
      }
    }

    private void readConfirmation(
        JsonReader reader,
        ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      // If the nested adapter returns null, for example on JSON null, setConfirmation throws
      // NullPointerException.
      builder.setConfirmation(
          confirmationAdapter.read(reader));
    }

    private void readIndex(
        JsonReader reader,
        ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      // When index or time is absent, its optional bit stays unset and the built value takes the
      // base class default of 0.
      builder.setIndex(
          + reader.nextInt());
    }

    private void readTime(
        JsonReader reader,
        ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      builder.setTime(
          + reader.nextInt());
    }

    private void readTrips(
        JsonReader reader,
        ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      // JSON null and an absent key both leave trips null in the built object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        // An array such as ["a","b"] adds two trips, and a bare string "a" becomes a one-element
        // list. An empty array [] adds nothing, but addAllTrips then creates an empty list, so
        // trips is [] rather than null.
        boolean emptyList = true;
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
          reader.beginArray();
          while (reader.hasNext()) {
            builder.addTrip(reader.nextString());
            emptyList = false;
          }
          reader.endArray();
        } else if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
        } else {
          builder.addTrip(reader.nextString());
          emptyList = false;
        }

        if (emptyList) {
          builder.addAllTrips(Collections.<String>emptyList());
        }
      }
    }

    private void readMode(
        JsonReader reader,
        ImmutableMyBookingsConfirmationResponse.MyBookingsConfirmationResponseBuilder builder) throws IOException {
      // A null mode is skipped and leaves mode null, which the writer later omits.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.setMode(
            reader.nextString());
      }
    }
  }
}
