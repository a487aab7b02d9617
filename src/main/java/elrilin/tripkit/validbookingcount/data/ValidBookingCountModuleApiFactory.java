/*
 * Dependency injection factory that supplies the ValidBookingCountApi by asking
 * ValidBookingCountModule to build it from an OkHttpClient and an Android Context. Each get call
 * resolves both providers and delegates to the static proxy, which passes the module's result
 * through a null check.
 */
package elrilin.tripkit.validbookingcount.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi;

public final class ValidBookingCountModuleApiFactory implements Factory<ValidBookingCountApi> {
  private final ValidBookingCountModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Context> contextProvider;

  public ValidBookingCountModuleApiFactory(ValidBookingCountModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ValidBookingCountApi get() {
    // The client and context are fetched from their providers on every call, not cached in this
    // factory.
    return proxyProvideValidBookingCountApi(module, clientProvider.get(), contextProvider.get());
  }

  public static ValidBookingCountModuleApiFactory create(ValidBookingCountModule module,
      Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new ValidBookingCountModuleApiFactory(module, clientProvider, contextProvider);
  }

  public static ValidBookingCountApi proxyProvideValidBookingCountApi(ValidBookingCountModule instance,
      OkHttpClient client, Context context) {
    // If the module method returns null, this throws a NullPointerException carrying the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideValidBookingCountApi(client, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
