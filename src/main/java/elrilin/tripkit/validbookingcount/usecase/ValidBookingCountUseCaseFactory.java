/*
 * Dependency injection factory that builds a ValidBookingCountUseCase from an Account and a
 * ValidBookingCountApi. Each get call resolves both providers and constructs a new use case, so no
 * instance is kept here.
 */
package elrilin.tripkit.validbookingcount.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.account.factory.Account;

public final class ValidBookingCountUseCaseFactory implements Factory<ValidBookingCountUseCase> {
  private final Provider<Account> accountProvider;

  private final Provider<ValidBookingCountApi> apiProvider;

  public ValidBookingCountUseCaseFactory(Provider<Account> accountProvider, Provider<ValidBookingCountApi> apiProvider) {
    this.accountProvider = accountProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ValidBookingCountUseCase get() {
    // The account is resolved before the API, matching the constructor's argument order.
    return new ValidBookingCountUseCase(accountProvider.get(), apiProvider.get());
  }

  public static ValidBookingCountUseCaseFactory create(Provider<Account> accountProvider, Provider<ValidBookingCountApi> apiProvider) {
    return new ValidBookingCountUseCaseFactory(accountProvider, apiProvider);
  }
}
