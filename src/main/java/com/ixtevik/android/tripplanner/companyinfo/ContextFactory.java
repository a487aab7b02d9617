/*
 * Dagger factory for CompanyInfoViewModel: each get asks the context provider for a Context and
 * builds a new view model with it, and create only wraps the provider it is given.
 */
package com.ixtevik.android.tripplanner.companyinfo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<CompanyInfoViewModel> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyInfoViewModel get() {
    return new CompanyInfoViewModel(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
