/*
 * Supplies a CachingDateTimeOfMapCameraPositionRepository for injection through
 * MapDataFactory.provideDateTimeCache, taking a fresh Context from the provider on each provide()
 * call.
 */
package elrilin.tripgo.data.mappref;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.cameracache.CachingDateTimeOfMapCameraPositionRepository;

public final class StoreFactory implements Factory {

    /**
     * Not final, but written only in the constructor.
     */
    private MapDataFactory mapDataFactory;
    private Provider<Context> contextProvider;

    public StoreFactory(MapDataFactory mapDataFactory, Provider<Context> contextProvider) {
        this.mapDataFactory = mapDataFactory;
        this.contextProvider = contextProvider;
    }

    public static StoreFactory create(MapDataFactory mapDataFactory, Provider<Context> contextProvider) {
        // Static equivalent of the constructor; the provider is not called until provide().
        return new StoreFactory(mapDataFactory, contextProvider);
    }

    public CachingDateTimeOfMapCameraPositionRepository provide() {
        return provideStore(mapDataFactory, contextProvider.get());
    }

    @Override
    public Object get() {
        // Same value as provide(), returned as Object for the raw Factory interface.
        return provide();
    }

    public static CachingDateTimeOfMapCameraPositionRepository provideStore(MapDataFactory mapDataFactory, Context context) {
        // A null from provideDateTimeCache throws NullPointerException with this message rather
        // than being injected.
        return Preconditions.checkNotNull(mapDataFactory.provideDateTimeCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
