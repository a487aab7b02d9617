/*
 * Declares the binding type for the onboarding_modes layout. It holds the title, subtitle and
 * RecyclerView views and three variables: a layout manager, an OnboardingViewModel2 and an
 * ItemBinding. Callers inflate it through either overload, then call the three abstract setters.
 * The implementation stores each value in its protected field and rebinds the list from them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel2;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public abstract class OnboardingModesBinding extends ViewDataBinding {
  @NonNull
  public static OnboardingModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_modes, root, attachToRoot, component);
  }

  @Nullable
  protected RecyclerView.LayoutManager layoutManager;

  @Nullable
  protected OnboardingViewModel2 viewModel;

  @Nullable
  protected ItemBinding recyclerAdapter;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView modesList;

  /**
   * The three views arrive already located in the inflated layout and, being final, stay fixed for
   * the binding's lifetime.
   */
  protected OnboardingModesBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView subtitleView, TextView titleView, RecyclerView modesList) {
    super( _bindingComponent, _root, _localFieldCount );
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.modesList = modesList;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  public abstract void setViewModel(@Nullable OnboardingViewModel2 viewModel);

  public abstract void setAdapter(@Nullable ItemBinding adapter);
}
