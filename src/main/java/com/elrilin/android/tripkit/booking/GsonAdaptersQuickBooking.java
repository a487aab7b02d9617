/*
 * Converts QuickBooking values to and from JSON with Gson. The factory hands out an adapter only
 * for the QuickBooking and ImmutableQuickBooking raw types. Writing emits one object: each string
 * property is left out when null unless the writer serializes nulls, and the three float
 * properties are always written, with priceInUSD and eta named "USDPrice" and "ETA" on the wire.
 * Reading takes one field at a time and passes each value to an ImmutableQuickBooking builder,
 * then builds it; fields it does not know are skipped.
 */
package com.elrilin.android.tripkit.booking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class GsonAdaptersQuickBooking implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Returning null for any other type tells Gson to keep asking the remaining registered
    // factories.
    if (QuickBookingTypeAdapter.isSupported(typeToken)) {
      @SuppressWarnings({"unchecked", "rawtypes"})
      TypeAdapter<T> adapter = (TypeAdapter<T>) new QuickBookingTypeAdapter(gson);
      return adapter;
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersQuickBooking(QuickBooking)";
  }

  private static class QuickBookingTypeAdapter extends TypeAdapter<QuickBooking> {
    QuickBookingTypeAdapter(Gson gson) {
    }

    /**
     * Matches the exact raw type only, so a token for some other QuickBooking subclass is not
     * served by this adapter.
     */
    static boolean isSupported(TypeToken<?> typeToken) {
      if (QuickBooking.class != typeToken.getRawType()) {
        if (ImmutableQuickBooking.class != typeToken.getRawType()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public void write(JsonWriter out, QuickBooking value) throws IOException {
      writeBooking(out, value);
    }

    /**
     * A null booking becomes a JSON null literal instead of an object.
     */
    public void writeBooking(JsonWriter out, QuickBooking instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    @Override
    public QuickBooking read(JsonReader in) throws IOException {
      return readBooking(in);
    }

    public QuickBooking readBooking(JsonReader in) throws IOException {
      return readFields(in);
    }

    private void writeFields(JsonWriter out, QuickBooking instance) throws IOException {
      out.beginObject();
      final String bookingURLValue = instance.bookingURL();
      if (bookingURLValue != null) {
        out.name("bookingURL");
        out.value(bookingURLValue);
      } else if (out.getSerializeNulls()) {
        out.name("bookingURL");
        out.nullValue();
      }
      final String tripUpdateURLValue = instance.tripUpdateURL();
      if (tripUpdateURLValue != null) {
        out.name("tripUpdateURL");
        out.value(tripUpdateURLValue);
      } else if (out.getSerializeNulls()) {
        out.name("tripUpdateURL");
        out.nullValue();
      }
      final String imageURLValue = instance.imageURL();
      if (imageURLValue != null) {
        out.name("imageURL");
        out.value(imageURLValue);
      } else if (out.getSerializeNulls()) {
        out.name("imageURL");
        out.nullValue();
      }
      final String titleValue = instance.title();
      if (titleValue != null) {
        out.name("title");
        out.value(titleValue);
      } else if (out.getSerializeNulls()) {
        out.name("title");
        out.nullValue();
      }
      final String subtitleValue = instance.subtitle();
      if (subtitleValue != null) {
        out.name("subtitle");
        out.value(subtitleValue);
      } else if (out.getSerializeNulls()) {
        out.name("subtitle");
        out.nullValue();
      }
      final String bookingTitleValue = instance.bookingTitle();
      if (bookingTitleValue != null) {
        out.name("bookingTitle");
        out.value(bookingTitleValue);
      } else if (out.getSerializeNulls()) {
        out.name("bookingTitle");
        out.nullValue();
      }
      final String priceStringValue = instance.priceString();
      if (priceStringValue != null) {
        out.name("priceString");
        out.value(priceStringValue);
      } else if (out.getSerializeNulls()) {
        out.name("priceString");
        out.nullValue();
      }
      // The floats have no null case and are written every time; JsonWriter rejects NaN or
      // infinite numbers unless it is lenient.
      out.name("price");
      out.value(instance.price());
      out.name("USDPrice");
      out.value(instance.priceInUSD());
      out.name("ETA");
      out.value(instance.eta());
      out.endObject();
    }

    private QuickBooking readFields(JsonReader in) throws IOException {
      // A JSON null for the whole value is consumed and yields null, matching what writeBooking
      // emits for a null instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Fields absent from the JSON are never set on the builder, so build applies its own
      // handling for each one, including the defaults for the three floats.
      ImmutableQuickBooking.Builder builder = ImmutableQuickBooking.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      String fieldName = in.nextName();
      // Narrow down by the first character before comparing full names; unknown fields are skipped.
      switch (fieldName.charAt(0)) {
        case 'U':
        if ("USDPrice".equals(fieldName)) {
          readPriceInUSD(in, builder);
          return;
        }
        break;
        case 't':
        if ("tripUpdateURL".equals(fieldName)) {
          readTripUpdateURL(in, builder);
          return;
        } else if ("title".equals(fieldName)) {
          readTitle(in, builder);
          return;
        }
        break;
        case 'i':
        if ("imageURL".equals(fieldName)) {
          readImageURL(in, builder);
          return;
        }
        break;
        case 'b':
        if ("bookingURL".equals(fieldName)) {
          readBookingURL(in, builder);
          return;
        } else if ("bookingTitle".equals(fieldName)) {
          readBookingTitle(in, builder);
          return;
        }
        break;
        case 's':
        if ("subtitle".equals(fieldName)) {
          readSubtitle(in, builder);
          return;
        }
        break;
        // The branches compare the full name, so testing "priceString" before "price" does not
        // change the result; a name such as "pickup" reaches this case, matches neither, and falls
        // through to skipValue.
        case 'p':
        if ("priceString".equals(fieldName)) {
          readPriceString(in, builder);
          return;
        } else if ("price".equals(fieldName)) {
          readPrice(in, builder);
          return;
        }
        break;
        case 'E':
        if ("ETA".equals(fieldName)) {
          readEta(in, builder);
          return;
        }
        break;
      }
      // Consumes the value of an unrecognised name, including nested objects or arrays, so the
      // next nextName call lines up with the following key.
      in.skipValue();
    }

    private void readBookingURL(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      // A JSON null leaves bookingURL unset in the builder, so it stays null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      // JsonReader.nextString also accepts a number token and returns its text, so "bookingURL": 5
      // becomes the string "5".
      builder.bookingURL(in.nextString());
    }

    private void readTripUpdateURL(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.tripUpdateURL(in.nextString());
    }

    private void readImageURL(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.imageURL(in.nextString());
    }

    private void readTitle(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.title(in.nextString());
    }

    private void readSubtitle(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.subtitle(in.nextString());
    }

    private void readBookingTitle(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.bookingTitle(in.nextString());
    }

    private void readPriceString(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      builder.priceString(in.nextString());
    }

    private void readPrice(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      // There is no null check here, so a JSON null for "price" makes nextDouble throw instead of
      // leaving the field unset. The double is narrowed to float: for example, 12.345678901 is
      // stored as roughly 12.345679.
      builder.price((float) in.nextDouble());
    }

    private void readPriceInUSD(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      // The JSON key is "USDPrice", while the builder method is priceInUSD; both names must change
      // together to keep reading and writing symmetric.
      builder.priceInUSD((float) in.nextDouble());
    }

    private void readEta(JsonReader in, ImmutableQuickBooking.Builder builder) throws IOException {
      // The value read under "ETA" goes to the eta builder field and is narrowed to float like
      // price.
      builder.eta((float) in.nextDouble());
    }
  }
}
