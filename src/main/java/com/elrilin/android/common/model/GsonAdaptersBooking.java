/*
 * Gson factory that gives each registered abstract booking type the reflective adapter of its
 * immutable form. The map holds both the abstract and the immutable class as keys, so an
 * annotation on either one leads to the same adapter, and subclasses pass other pairs to the
 * protected constructor. create asks Gson for the immutable class's adapter from the factories
 * past this one, so this factory does not answer itself in a loop.
 */
package com.elrilin.android.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson TypeAdapterFactory for the booking value types: each abstract type and its immutable form
 * are read into and written from the immutable form's fields, which carry the JSON names.
 */
public class GsonAdaptersBooking implements TypeAdapterFactory {
  private final Map<Class<?>, Class<?>> immutableTypes = new HashMap<>();

  public GsonAdaptersBooking() {
    this(Booking.class, ImmutableBooking.class,
        BookingConfirmation.class, ImmutableBookingConfirmation.class,
        BookingConfirmationStatus.class, ImmutableBookingConfirmationStatus.class,
        BookingConfirmationPurchase.class, ImmutableBookingConfirmationPurchase.class,
        PurchaseBrand.class, ImmutablePurchaseBrand.class,
        BookingSource.class, ImmutableBookingSource.class,
        BookingProvider.class, ImmutableBookingProvider.class);
  }

  /**
   * Pairs of an abstract type and its immutable form.
   */
  protected GsonAdaptersBooking(Class<?>... pairs) {
    // Pairs must come in an even count; with an odd count, the last class throws when its partner
    // is read.
    for (int i = 0; i < pairs.length; i += 2) {
      immutableTypes.put(pairs[i], pairs[i + 1]);
      immutableTypes.put(pairs[i + 1], pairs[i + 1]);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> immutableType = immutableTypes.get(type.getRawType());
    // Null tells Gson to try its next factory for any type not registered here.
    if (immutableType == null) {
      return null;
    }
    return (TypeAdapter<T>) gson.getDelegateAdapter(this, TypeToken.get(immutableType));
  }
}
