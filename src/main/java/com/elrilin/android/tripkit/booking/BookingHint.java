/*
 * Gson-filled note on a booking form: a message, an optional link and whether the form may be
 * confirmed as it stands; read-only.
 */
package com.elrilin.android.tripkit.booking;

/**
 * A note on a booking form, such as its terms, and whether the booking can be confirmed as it
 * stands.
 */
public class BookingHint {
  private String message;
  private String url;
  private boolean confirmable;

  public String getMessage() {
    return message;
  }

  public String getUrl() {
    return url;
  }

  public boolean isConfirmable() {
    return confirmable;
  }
}
