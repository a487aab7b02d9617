package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

/**
 * One offer of a provider for a trip segment, with the URL of its booking form.
 */
@JsonAdapter(GsonAdaptersQuickBooking.class)
public abstract class QuickBooking {
  public abstract String bookingURL();

  public abstract String tripUpdateURL();

  public abstract String imageURL();

  public abstract String title();

  public abstract String subtitle();

  public abstract String bookingTitle();

  public abstract String priceString();

  public float price() {
    return 0f;
  }

  public float priceInUSD() {
    return 0f;
  }

  public float eta() {
    return 0f;
  }
}
