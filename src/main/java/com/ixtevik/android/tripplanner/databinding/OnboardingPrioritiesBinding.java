/*
 * Declares the binding type for the onboarding_priorities layout. Both inflate overloads produce
 * an instance from that layout, and the title TextView is passed in through the constructor and
 * kept in a final field. Callers supply a PrioritySliderViewModel through setViewModel, which the
 * implementation stores in the protected viewModel field.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel;

public abstract class OnboardingPrioritiesBinding extends ViewDataBinding {
  @NonNull
  public static OnboardingPrioritiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component; the four-argument overload it calls is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPrioritiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_priorities, root, attachToRoot, component);
  }

  @Nullable
  protected PrioritySliderViewModel viewModel;

  @NonNull
  public final TextView titleView;

  protected OnboardingPrioritiesBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView titleView) {
    super( _bindingComponent, _root, _localFieldCount );
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable PrioritySliderViewModel viewModel);
}
