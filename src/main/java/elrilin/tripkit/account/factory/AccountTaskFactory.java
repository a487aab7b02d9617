/*
 * Dagger factory that creates a LogOut from the AccountRepository its provider supplies; get
 * delegates to newInstance.
 */
package elrilin.tripkit.account.factory;

import elrilin.tripkit.account.domain.LogOut;

import javax.inject.Provider;

public final class AccountTaskFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> provider;

    /**
     * Uses the raw factory interface, so get returns Object that callers cast to LogOut.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    public AccountTaskFactory(Provider<AccountRepository> provider) {
        this.provider = provider;
    }

    public LogOut newInstance() {
        return new LogOut(provider.get());
    }

    public static AccountTaskFactory create(Provider<AccountRepository> provider) {
        return new AccountTaskFactory(provider);
    }
}
