package elrilin.tripkit.account.factory;

import javax.inject.Provider;

/**
 * Each get() calls provider.get() again and builds a new instance; this factory keeps none.
 */
public final class AccountSettingsFactory implements dagger.internal.Factory {
    private final Provider<AccountPreferences> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountSettingsFactory(Provider<AccountPreferences> provider) {
        this.provider = provider;
    }

    public AccountSettings newInstance() {
        return new AccountSettings(provider.get());
    }

    public static AccountSettingsFactory create(Provider<AccountPreferences> provider) {
        return new AccountSettingsFactory(provider);
    }
}
