/*
 * Dagger factory producing an Account around the AccountRepository from its provider; get
 * delegates to newInstance.
 */
package elrilin.tripkit.account.factory;

import javax.inject.Provider;

public final class AccountFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    /**
     * Each call builds a new Account and asks the provider afresh.
     */
    public Account newInstance() {
        return new Account(provider.get());
    }

    public static AccountFactory create(Provider<AccountRepository> provider) {
        return new AccountFactory(provider);
    }
}
