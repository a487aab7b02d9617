/*
 * Abstract binding for the url_resolver layout. It exposes the layout's button, message text,
 * progress bar and toolbar, and holds the AppIndexingResolverViewModel for the abstract
 * setViewModel. The static inflate methods build the binding for that layout, by default with the
 * app-wide binding component.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel;

public abstract class UrlResolverBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  protected UrlResolverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView messageText, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AppIndexingResolverViewModel viewModel);

  @Nullable
  protected AppIndexingResolverViewModel viewModel;

  @NonNull
  public static UrlResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UrlResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates url_resolver into root, attaching it only when attachToRoot is true, and casts the
    // binding created for that layout to this type.
    return (UrlResolverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.url_resolver, root, attachToRoot, component);
  }
}
