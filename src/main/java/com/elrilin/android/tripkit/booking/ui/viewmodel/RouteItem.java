/*
 * A route card for the booking list: a title and subtitle, plus an image URL that controls whether
 * the icon is shown.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

/**
 * A card of a booking form showing a stop or a trip, with the provider's image when there is
 * one.
 */
public class RouteItem extends TextItem {
  private final String subtitle;
  private final String imageUrl;

  public RouteItem(String title, String subtitle, String imageUrl, Runnable onClick) {
    super(title, onClick);
    this.subtitle = subtitle;
    this.imageUrl = imageUrl;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isIconVisible() {
    // Only null hides the icon; an empty URL still counts as present.
    return imageUrl != null;
  }
}
