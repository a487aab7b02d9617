/*
 * Base of a quick-booking offer, read and written by GsonAdaptersQuickBooking through the
 * @JsonAdapter annotation.
 */
package com.elrilin.android.tripkit.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * One offer of a provider for a trip segment, with the URL of its booking form.
 */
@JsonAdapter(GsonAdaptersQuickBooking.class)
public abstract class QuickBooking implements Parcelable {
  private static final Gson GSON = new Gson();

  public abstract String bookingURL();

  public abstract String tripUpdateURL();

  public abstract String imageURL();

  public abstract String title();

  public abstract String subtitle();

  public abstract String bookingTitle();

  public abstract String priceString();

  /**
   * Returns 0 unless a subclass overrides it, as do priceInUSD and eta.
   */
  public float price() {
    return 0f;
  }

  public float priceInUSD() {
    return 0f;
  }

  public float eta() {
    return 0f;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** A quick booking travels in a saved state as its JSON. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Passing QuickBooking.class makes Gson use the annotated adapter instead of one built for the
    // runtime subclass, so CREATOR can read it back.
    dest.writeString(GSON.toJson(this, QuickBooking.class));
  }

  public static final Creator<QuickBooking> CREATOR = new Creator<QuickBooking>() {
    @Override
    public QuickBooking createFromParcel(Parcel source) {
      return GSON.fromJson(source.readString(), QuickBooking.class);
    }

    @Override
    public QuickBooking[] newArray(int size) {
      return new QuickBooking[size];
    }
  };
}
