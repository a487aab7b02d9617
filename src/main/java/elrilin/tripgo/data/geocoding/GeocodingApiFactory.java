/*
 * Supplies a GeocodingApi to the Dagger graph. get pulls a Gson from its provider and passes it to
 * GeocodingApiModule.provideGeocodingApi through the static provide, so injection and direct
 * callers share one null check.
 */
package elrilin.tripgo.data.geocoding;

public final class GeocodingApiFactory implements dagger.internal.Factory<GeocodingApi> {
  private final GeocodingApiModule module;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public GeocodingApiFactory(GeocodingApiModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeocodingApi get() {
    return provide(module, gsonProvider.get());
  }

  public static GeocodingApiFactory create(GeocodingApiModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new GeocodingApiFactory(module, gsonProvider);
  }

  public static GeocodingApi provide(GeocodingApiModule module, com.google.gson.Gson gson) {
    // A null from the module throws NullPointerException here instead of reaching injection sites.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGeocodingApi(gson), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
