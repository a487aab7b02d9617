/*
 * Dagger factory that builds the SkedgoifyApi by passing a Gson and an OkHttpClient to
 * AgendaModule.provideSkedgoifyApi. On each call, get resolves the Gson provider before the client
 * provider and then delegates to the static provide. provide throws NullPointerException if the
 * module returns null.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class SkedgoifyApiFactory implements Factory<SkedgoifyApi> {
  private final AgendaModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SkedgoifyApiFactory(AgendaModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SkedgoifyApi get() {
    return provide(module, gsonProvider.get(), clientProvider.get());
  }

  public static SkedgoifyApiFactory create(AgendaModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SkedgoifyApiFactory(module, gsonProvider, clientProvider);
  }

  /**
   * Same null guard as the other module-backed factories; both inputs pass through unchanged.
   */
  public static SkedgoifyApi provide(AgendaModule module, Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideSkedgoifyApi(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
