/*
 * Supplies a LastCameraPositionRepository for injection: provide() fetches a Context and passes it
 * to MapDataFactory.provideMapSettings, and a null result throws NullPointerException.
 */
package elrilin.tripgo.data.mappref;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.cameracache.LastCameraPositionRepository;

public final class HelperFactory implements Factory {
    private final MapDataFactory mapDataFactory;
    private final Provider<Context> contextProvider;

    public HelperFactory(MapDataFactory mapDataFactory, Provider<Context> contextProvider) {
        this.mapDataFactory = mapDataFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Same value as provide(), returned as Object for the raw Factory interface.
        return provide();
    }

    public LastCameraPositionRepository provide() {
        // Nothing is cached, so provideMapSettings runs again on every call.
        return provideHelper(mapDataFactory, contextProvider.get());
    }

    public static HelperFactory create(MapDataFactory mapDataFactory, Provider<Context> contextProvider) {
        // Static equivalent of the constructor.
        return new HelperFactory(mapDataFactory, contextProvider);
    }

    public static LastCameraPositionRepository provideHelper(MapDataFactory mapDataFactory, Context context) {
        return Preconditions.checkNotNull(mapDataFactory.provideMapSettings(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
