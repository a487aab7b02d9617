/*
 * Declares the binding type for the onboarding_home_work layout. Both inflate overloads build an
 * instance from that layout. Callers then pass an OnboardingViewModel to setViewModel, whose
 * implementation stores it in the protected viewModel field and schedules a rebind.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel;

public abstract class OnboardingHomeWorkBinding extends ViewDataBinding {
  @NonNull
  public static OnboardingHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the four-argument overload with DataBindingUtil's default binding component, so
    // both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_home_work, root, attachToRoot, component);
  }

  @Nullable
  protected OnboardingViewModel viewModel;

  protected OnboardingHomeWorkBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super( _bindingComponent, _root, _localFieldCount );
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
}
