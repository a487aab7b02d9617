/*
 * Gson fills title and url from a form's action object; the class offers only getters.
 */
package com.elrilin.android.tripkit.booking;

/**
 * Where a booking form is posted, and the title of the button that posts it.
 */
public class BookingAction {
  private String title;
  private String url;

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }
}
