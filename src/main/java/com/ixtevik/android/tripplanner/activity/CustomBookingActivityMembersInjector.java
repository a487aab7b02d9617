/*
 * Static setters that assign three fields of a CustomBookingActivity directly, so those fields
 * must be visible to this class.
 */
package com.ixtevik.android.tripplanner.activity;

import com.ixtevik.android.tripplanner.feedback.FeedbackContext;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

/**
 * Sets CustomBookingActivity's injected fields; the component calls it after the base booking
 * activity's presenter is set.
 */
public final class CustomBookingActivityMembersInjector {
  public static void injectFeedbackPresenter(CustomBookingActivity instance, FeedbackContext feedbackPresenter) {
    instance.feedbackPresenter = feedbackPresenter;
  }

  public static void injectBugReporter(CustomBookingActivity instance, ReportBug reportBug) {
    instance.reportBug = reportBug;
  }

  /**
   * Sets the errorListener field, whatever the method name says, and stores the argument as given,
   * null included.
   */
  public static void injectTripgoRequest(CustomBookingActivity instance, ErrorListener errorListener) {
    instance.errorListener = errorListener;
  }
}
