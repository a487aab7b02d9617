/*
 * Dagger factory that supplies a WorkSubmitter by asking the repository provider module to create
 * one from a Gson instance and an OkHttpClient. Each get call takes values from both providers and
 * calls the module again, so any reuse of instances depends on those providers and the module. A
 * null result from the module becomes a NullPointerException with a fixed message.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import elrilin.tripgo.upload.WorkSubmitter;

public final class TripProgressApiFactory implements Factory<WorkSubmitter> {
    private UpdateProgressRepositoryProvider module;
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> clientProvider;

    public TripProgressApiFactory(UpdateProgressRepositoryProvider module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static TripProgressApiFactory create(UpdateProgressRepositoryProvider module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new TripProgressApiFactory(module, gsonProvider, clientProvider);
    }

    @Override
    public WorkSubmitter get() {
        // Gson is taken from its provider before the client, and both are taken anew on every
        // call.
        return provideWorkSubmitter(module, gsonProvider.get(), clientProvider.get());
    }

    public static WorkSubmitter provideWorkSubmitter(UpdateProgressRepositoryProvider module, Gson gson, OkHttpClient client) {
        return Preconditions.checkNotNull(module.provideRepository(gson, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
