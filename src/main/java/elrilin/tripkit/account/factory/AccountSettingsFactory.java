/*
 * Dagger factory that wraps the SharedPreferences from its provider in a new AccountSettings; get
 * delegates to newInstance.
 */
package elrilin.tripkit.account.factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AccountSettingsFactory implements dagger.internal.Factory {
    private final Provider<SharedPreferences> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AccountSettingsFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    /**
     * The provider is asked on each call, so every AccountSettings receives whatever
     * SharedPreferences it returns then.
     */
    public AccountSettings newInstance() {
        return new AccountSettings(provider.get());
    }

    public static AccountSettingsFactory create(Provider<SharedPreferences> provider) {
        return new AccountSettingsFactory(provider);
    }
}
