/*
 * Shows a trip segment row's quick-booking badge when a view model is given and hides it when the
 * view model is null, inflating the badge's view stub only the first time it is needed.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.ixtevik.android.tripplanner.databinding.QuickBookingsBinding;
import com.ixtevik.android.tripplanner.databinding.TripSegmentItemCommonBinding;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;

public final class QuickBookingBinder {
  public static void bindBookingState(LinearLayout layout, QuickBookingViewModel2 viewModel) {
    // The layout must already carry a TripSegmentItemCommonBinding, or this lookup and cast fail.
    TripSegmentItemCommonBinding binding = (TripSegmentItemCommonBinding) DataBindingUtil.getBinding(layout);
    ViewStubProxy startBadge = binding.startBadge;

    if (viewModel != null) {
      if (!startBadge.isInflated()) {
        ViewStub view = startBadge.getViewStub();
        // Inflation has to come first, because the stub proxy has no binding to receive the view
        // model until the stub is inflated.
        view.inflate();
        ((QuickBookingsBinding) startBadge.getBinding()).setViewModel(viewModel);
      } else {
        ((QuickBookingsBinding) startBadge.getBinding()).setViewModel(viewModel);
      }

      startBadge.getRoot().setVisibility(View.VISIBLE);
    } else {
      // A stub that was never inflated has no root view, so there is nothing to hide.
      if (startBadge.isInflated()) {
        startBadge.getRoot().setVisibility(View.GONE);
      }
    }
  }
}
