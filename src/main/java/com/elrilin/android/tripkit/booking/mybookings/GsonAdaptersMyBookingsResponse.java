/*
 * Gson type adapter factory for MyBookingsResponse, the envelope that holds a bookings array and a
 * count. Each array element is read and written through the adapter Gson supplies for
 * MyBookingsConfirmationResponse, which by that class's annotation is normally the sibling
 * confirmation adapter. Reading fills an ImmutableMyBookingsResponse builder, so absent keys fall
 * back to an empty list and to the base class count.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Gson TypeAdapterFactory for {@link ImmutableMyBookingsResponse} and {@link MyBookingsResponse}.
 */
public final class GsonAdaptersMyBookingsResponse implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (MyBookingsResponseAdapter.supports(type)) {
      @SuppressWarnings("unchecked")
      TypeAdapter<T> pureTypeAdapter = (TypeAdapter<T>) new MyBookingsResponseAdapter(gson);
      return pureTypeAdapter;
    }
    // Null lets Gson try its other factories for types this factory does not match.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersMyBookingsResponse(MyBookingsResponse)";
  }

  private static class MyBookingsResponseAdapter extends TypeAdapter<MyBookingsResponse> {
    public final MyBookingsConfirmationResponse response = null;
    private final TypeAdapter<MyBookingsConfirmationResponse> confirmationAdapter;

    @Override
    public MyBookingsResponse read(JsonReader reader) throws IOException {
      return readResponse(reader);
    }

    @Override
    public void write(JsonWriter writer, MyBookingsResponse object) throws IOException {
      writeResponse(writer, object);
    }

    MyBookingsResponseAdapter(Gson gson) {
      this.confirmationAdapter = gson.getAdapter(MyBookingsConfirmationResponse.class);
    }

    static boolean supports(TypeToken<?> type) {
      Class<?> rawType = type.getRawType();
      // Only the abstract class and the immutable implementation match, by exact raw type.
      return (MyBookingsResponse.class == rawType) || (ImmutableMyBookingsResponse.class == type.getRawType());
    }

    public void writeResponse(JsonWriter writer, MyBookingsResponse object) throws IOException {
      // A null response becomes JSON null.
      if (object == null) {
        writer.nullValue();
      } else {
        writeFields(writer, object);
      }
    }

    public MyBookingsResponse readResponse(JsonReader reader) throws IOException {
      return readFields(reader);
    }

    private void writeFields(JsonWriter writer, MyBookingsResponse instance) throws IOException {
      writer.beginObject();
      List<MyBookingsConfirmationResponse> inst_bookings = instance.getBookings();
      writer.name("bookings");
      writer.beginArray();
      // The list is iterated without a null check. Builder-made instances always hold a non-null
      // list, so the output always has a bookings array, which is [] when empty.
      for (MyBookingsConfirmationResponse elem : inst_bookings) {
        confirmationAdapter.write(writer, elem);  
      }
      writer.endArray();
      writer.name("count");
      // count is always written and is 0 when it was never set.
      writer.value(instance.getCount());
      writer.endObject();
    }

    private MyBookingsResponse readFields(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      ImmutableMyBookingsResponse.MyBookingsResponseBuilder builder = ImmutableMyBookingsResponse.builder();

      reader.beginObject();
      while (reader.hasNext()) {
        readField(reader, builder);
      }
      reader.endObject();
      // This builder has no required attributes, so {} yields an empty bookings list and count 0.
      return builder.build();
    }

    private void readField(JsonReader reader, ImmutableMyBookingsResponse.MyBookingsResponseBuilder builder) throws IOException {
      String attributeName = reader.nextName();
      // Dispatches on the first letter before comparing full names; unknown keys are skipped.
      switch (attributeName.charAt(0)) {
      case 'c':
        if ("count".equals(attributeName)) {
          readCount(reader, builder); return;
        }
        reader.skipValue(); return;
      case 'b':
        if ("bookings".equals(attributeName)) {
          readBookings(reader, builder); return;
        }
        reader.skipValue(); return;
      default:
        reader.skipValue();
      }
    }

    private void readBookings(
        JsonReader reader,
        ImmutableMyBookingsResponse.MyBookingsResponseBuilder builder) throws IOException {
      // An array adds each element in order, JSON null adds nothing, and any other value is read
      // as a single booking. An element that reads as null makes addBooking throw
      // NullPointerException.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          builder.addBooking(
              confirmationAdapter.read(reader));
        }
        reader.endArray();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else {
        builder.addBooking(
            confirmationAdapter.read(reader));
      }
    }

    private void readCount(
        JsonReader reader,
        ImmutableMyBookingsResponse.MyBookingsResponseBuilder builder) throws IOException {
      // A missing count leaves the set flag clear, so the base default of 0 is used; a non-integer
      // number makes nextInt throw NumberFormatException.
      builder.setCount(
          + reader.nextInt());
    }
  }
}
