package com.elrilin.android.tripgo.deeplink;

/**
 * One shared factory instance, but each get() call still builds a new CurrentTimeSupplier.
 */
public final class PresenterFactory implements dagger.internal.Factory<CurrentTimeSupplier> {
  @Override
  public CurrentTimeSupplier get() {
    return newInstance();
  }

  public CurrentTimeSupplier newInstance() {
    return new CurrentTimeSupplier();
  }

  private static final PresenterFactory INSTANCE = new PresenterFactory();
  public static PresenterFactory create() {
    return INSTANCE;
  }
}
