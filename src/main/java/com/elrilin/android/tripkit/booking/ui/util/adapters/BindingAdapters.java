/*
 * Loads an image from a URL into an ImageView through the BookingComponent's Picasso instance.
 */
package com.elrilin.android.tripkit.booking.ui.util.adapters;

import android.widget.ImageView;

import com.elrilin.android.tripkit.booking.ui.BookingComponent;

public final class BindingAdapters {
  private BindingAdapters() {
  }

  /**
   * Shows the image at the URL; without a URL, or without a component to fetch it, the view is
   * left empty.
   */
  public static void loadImage(BookingComponent component, ImageView imageView, String url) {
    if (component == null || url == null) {
      // The image is cleared explicitly, so the view never keeps one loaded for an earlier URL.
      imageView.setImageDrawable(null);
    } else {
      component.picasso().load(url).into(imageView);
    }
  }
}
