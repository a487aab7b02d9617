/*
 * Assigns a view model straight into the fragment's package-visible viewModel field.
 */
package com.ixtevik.android.tripplanner.deeplink;

public final class TemporaryUrlHandlerFieldInjector {
  public static void injectViewModel(TemporaryUrlHandlerFragment instance,
      TemporaryUrlViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
