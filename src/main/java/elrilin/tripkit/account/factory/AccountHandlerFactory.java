/*
 * Dagger factory that creates a SignUp from the AccountRepository its provider supplies, with get
 * delegating to newInstance.
 */
package elrilin.tripkit.account.factory;

import elrilin.tripkit.account.domain.SignUp;

import javax.inject.Provider;

public final class AccountHandlerFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> provider;

    /**
     * The factory interface is used raw, so get returns Object and callers cast it to SignUp.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    public AccountHandlerFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    public SignUp newInstance() {
        return new SignUp(provider.get());
    }

    public static AccountHandlerFactory create(Provider<AccountRepository> provider) {
        return new AccountHandlerFactory(provider);
    }
}
