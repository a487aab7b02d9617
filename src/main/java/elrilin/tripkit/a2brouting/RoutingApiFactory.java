/*
 * Dagger factory that obtains an A2bRoutingApi from RoutingModule.provideRoutingApi, passing it
 * the Gson and OkHttpClient its providers return at each get(). The static provideRoutingApi holds
 * the actual call, so it can be used without a factory instance.
 */
package elrilin.tripkit.a2brouting;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class RoutingApiFactory implements Factory<A2bRoutingApi> {
  private final RoutingModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RoutingApiFactory(
      RoutingModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public A2bRoutingApi get() {
    return provideRoutingApi(module, gsonProvider.get(), clientProvider.get());
  }

  public static RoutingApiFactory create(
      RoutingModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RoutingApiFactory(module, gsonProvider, clientProvider);
  }

  public static A2bRoutingApi provideRoutingApi(RoutingModule instance, Gson gson, OkHttpClient client) {
    // Preconditions.checkNotNull turns a null result from the module into a NullPointerException
    // with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideRoutingApi(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
