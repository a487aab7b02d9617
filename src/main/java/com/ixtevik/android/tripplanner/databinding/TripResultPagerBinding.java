/*
 * Abstract binding for the trip_result_pager layout. It exposes the layout's ViewPager and a
 * TripResultViewModel variable whose setter a subclass supplies, and it inflates the layout
 * through the data binding library.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.tripresult.TripResultViewModel;

public abstract class TripResultPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  protected TripResultViewModel tripResult;

  protected TripResultPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public abstract void setTripResult(@Nullable TripResultViewModel tripResult);

  @NonNull
  public static TripResultPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripResultPagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToParent false, so the returned root is
    // detached; the cast relies on the layout id mapping to this type.
    return ViewDataBinding.<TripResultPagerBinding>inflateInternal(inflater, R.layout.trip_result_pager, null, false, component);
  }
}
