/*
 * Declares a member-injection method that takes a CustomBookingActivity.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;

public interface CustomBookingActivityInjector {
  void inject(CustomBookingActivity activity);
}
