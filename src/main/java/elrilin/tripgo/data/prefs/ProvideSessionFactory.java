/*
 * Supplies a HomeAndWorkFavoriteStore to the injector. Each get takes a Context from the provider
 * and has the module's createUserBehaviorsRepository build the store, passing through the static
 * provideSessionFrom.
 */
package elrilin.tripgo.data.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore;

public final class ProvideSessionFactory implements Factory {
    private UserBehaviorsFactory module;
    private Provider<Context> contextProvider;

    public ProvideSessionFactory(UserBehaviorsFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public HomeAndWorkFavoriteStore provideSession() {
        return provideSessionFrom(this.module, this.contextProvider.get());
    }

    public static HomeAndWorkFavoriteStore provideSessionFrom(UserBehaviorsFactory userBehaviorsFactory, Context context) {
        // The store must be non-null; a null result ends in a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(userBehaviorsFactory.createUserBehaviorsRepository(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSession();
    }
}
