package com.ixtevik.android.tripplanner.main;

import elrilin.tripkit.account.factory.AccountFactory;

public final class MainPresenterFactory implements dagger.a.c_2 {
  /**
   * Despite its name, this provider supplies the LastPositionStore that MainViewModel takes first.
   */
  private final javax.a.a_2<LastPositionStore> executorProvider;
  private final javax.a.a_2<AccountFactory> accountProvider;

  public MainPresenterFactory(javax.a.a_2<LastPositionStore> executorProvider,
      javax.a.a_2<AccountFactory> accountProvider) {
    this.executorProvider = executorProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Every call builds a new MainViewModel, reading both providers at that moment. Sharing one
   * instance would depend on how the providers are bound.
   */
  public MainViewModel get() {
    return new MainViewModel(executorProvider.b(), accountProvider.b());
  }

  public static MainPresenterFactory create(javax.a.a_2<LastPositionStore> executorProvider,
      javax.a.a_2<AccountFactory> accountProvider) {
    return new MainPresenterFactory(executorProvider, accountProvider);
  }
}
