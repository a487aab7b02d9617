package com.elrilin.android.tripgo.deeplink;

/**
 * One shared factory instance, but each b() call still builds a new Presenter.
 */
public final class PresenterFactory implements dagger.internal.Factory<Presenter> {
  @Override
  public Presenter get() {
    return newInstance();
  }

  public Presenter newInstance() {
    return new Presenter();
  }

  private static final PresenterFactory INSTANCE = new PresenterFactory();
  public static PresenterFactory create() {
    return INSTANCE;
  }
}
