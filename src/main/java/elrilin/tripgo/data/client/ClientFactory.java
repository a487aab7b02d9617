/*
 * Supplies an EventIncludedRepository for injection: each provide() takes a Context from the
 * provider and passes it to SharedPreferencesFactory.create, and a null result throws instead of
 * being injected.
 */
package elrilin.tripgo.data.client;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.eventinclusion.EventIncludedRepository;

public final class ClientFactory implements Factory {
    private final SharedPreferencesFactory sharedPreferencesFactory;
    private final Provider<Context> contextProvider;

    public ClientFactory(SharedPreferencesFactory sharedPreferencesFactory, Provider<Context> contextProvider) {
        this.sharedPreferencesFactory = sharedPreferencesFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Same value as provide(), returned as Object for the raw Factory interface.
        return provide();
    }

    public EventIncludedRepository provide() {
        // Nothing is cached, so SharedPreferencesFactory.create runs once for every get() or
        // provide().
        return provideClient(sharedPreferencesFactory, contextProvider.get());
    }

    public static ClientFactory create(SharedPreferencesFactory sharedPreferencesFactory, Provider<Context> contextProvider) {
        return new ClientFactory(sharedPreferencesFactory, contextProvider);
    }

    public static EventIncludedRepository provideClient(SharedPreferencesFactory sharedPreferencesFactory, Context context) {
        // Preconditions.checkNotNull turns a null repository into a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(sharedPreferencesFactory.create(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
