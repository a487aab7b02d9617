/*
 * Injection helper that stores the list view model in DataProvidersActivity's viewModel field.
 */
package com.ixtevik.android.tripplanner.creditsources;

public final class DataProvidersActivityInjector {
  public static void injectProvider(DataProvidersActivity instance,
      DataProvidersListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
