/*
 * Static setters assign each dependency straight into the package-private fields of a
 * ViewLocationFragment. The class shares the fragment's package, which is what lets it reach those
 * fields.
 */
package com.ixtevik.android.tripplanner.locationdetails;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import elrilin.tripgo.factory.ReportBug;

public final class ViewLocationFragmentSetters {
  public static void setPicasso(ViewLocationFragment receiver, Picasso picasso) {
    receiver.picasso = picasso;
  }

  public static void setEventBus(ViewLocationFragment receiver, Bus eventBus) {
    receiver.eventBus = eventBus;
  }

  public static void setPresenter(ViewLocationFragment receiver,
      LocationDetailsViewModel presenter) {
    receiver.presenter = presenter;
  }

  public static void setAnalytics(ViewLocationFragment receiver, ReportBug analytics) {
    receiver.analytics = analytics;
  }
}
