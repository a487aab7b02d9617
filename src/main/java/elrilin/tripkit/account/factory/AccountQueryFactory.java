/*
 * Dagger factory building an Account from the provider's AccountRepository; get and newInstance
 * both produce a new instance per call.
 */
package elrilin.tripkit.account.factory;

import javax.inject.Provider;

public final class AccountQueryFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountQueryFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    public Account newInstance() {
        return new Account(provider.get());
    }

    /**
     * Static creation hook equivalent to calling the constructor.
     */
    public static AccountQueryFactory create(Provider<AccountRepository> provider) {
        return new AccountQueryFactory(provider);
    }
}
