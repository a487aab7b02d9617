/*
 * Supplies an ApiKeyRepository to the injector by passing a Context, fetched from the provider on
 * each get, to the module's provideApiKeyRepository. create builds a factory from the module and
 * the provider. The static provideSettingsStoreFrom performs the module call directly for callers
 * that already hold a Context.
 */
package elrilin.tripgo.data.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings.ApiKeyRepository;

public final class ProvideSettingsStoreFactory implements Factory {
    private final ApiKeyRepositoryProvider module;
    private final Provider<Context> contextProvider;

    public ProvideSettingsStoreFactory(ApiKeyRepositoryProvider apiKeyRepositoryProvider, Provider<Context> contextProvider) {
        this.module = apiKeyRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    public ApiKeyRepository provideSettingsStore() {
        return provideSettingsStoreFrom(this.module, this.contextProvider.get());
    }

    public static ProvideSettingsStoreFactory create(ApiKeyRepositoryProvider apiKeyRepositoryProvider, Provider<Context> contextProvider) {
        return new ProvideSettingsStoreFactory(apiKeyRepositoryProvider, contextProvider);
    }

    public static ApiKeyRepository provideSettingsStoreFrom(ApiKeyRepositoryProvider apiKeyRepositoryProvider, Context context) {
        // checkNotNull rejects a null repository from the module by throwing a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(apiKeyRepositoryProvider.provideApiKeyRepository(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSettingsStore();
    }
}
