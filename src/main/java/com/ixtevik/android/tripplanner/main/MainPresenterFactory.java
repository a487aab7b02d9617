/*
 * Produces a MainViewModel from a LastPositionStore and an AccountSession taken from two
 * providers. The provider named executorProvider supplies the LastPositionStore.
 */
package com.ixtevik.android.tripplanner.main;

import elrilin.tripkit.account.factory.AccountSession;

public final class MainPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<LastPositionStore> executorProvider;
  private final javax.inject.Provider<AccountSession> accountProvider;

  public MainPresenterFactory(javax.inject.Provider<LastPositionStore> executorProvider,
      javax.inject.Provider<AccountSession> accountProvider) {
    this.executorProvider = executorProvider;
    this.accountProvider = accountProvider;
  }

  /**
   * Each call asks both providers again and builds a new view model; nothing is cached here.
   */
  public MainViewModel get() {
    return new MainViewModel(executorProvider.get(), accountProvider.get());
  }

  public static MainPresenterFactory create(javax.inject.Provider<LastPositionStore> executorProvider,
      javax.inject.Provider<AccountSession> accountProvider) {
    return new MainPresenterFactory(executorProvider, accountProvider);
  }
}
