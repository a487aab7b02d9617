/*
 * Dagger factory that builds an AccountSession from two dependencies, an AccountRepository and an
 * AccountSettings, each pulled from its own provider. get delegates to newInstance.
 */
package elrilin.tripkit.account.factory;

import javax.inject.Provider;

public final class AccountSessionFactory implements dagger.internal.Factory {
    private final Provider<AccountRepository> firstProvider;

    private final Provider<AccountSettings> secondProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountSessionFactory(Provider<AccountRepository> firstProvider, Provider<AccountSettings> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public AccountSession newInstance() {
        // Argument order matters: the repository provider's value is passed first and the settings
        // provider's value second.
        return new AccountSession(firstProvider.get(), secondProvider.get());
    }

    public static AccountSessionFactory create(Provider<AccountRepository> firstProvider, Provider<AccountSettings> secondProvider) {
        return new AccountSessionFactory(firstProvider, secondProvider);
    }
}
