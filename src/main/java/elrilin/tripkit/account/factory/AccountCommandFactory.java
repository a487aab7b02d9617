/*
 * Dagger factory that builds a new SignIn from the AccountRepository supplied by its provider; get
 * simply delegates to newInstance.
 */
package elrilin.tripkit.account.factory;

import elrilin.tripkit.account.domain.SignIn;

import javax.inject.Provider;

public final class AccountCommandFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountCommandFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    /**
     * Queries the provider on every call, so each SignIn gets whatever repository it yields then.
     */
    public SignIn newInstance() {
        return new SignIn(provider.get());
    }

    public static AccountCommandFactory create(Provider<AccountRepository> provider) {
        return new AccountCommandFactory(provider);
    }
}
