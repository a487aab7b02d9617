/*
 * Supplies an Android ContentResolver by resolving a Context from its provider and passing it to
 * AppModule.provideContentResolver. get() runs the whole chain on every call and fetches a Context
 * from contextProvider each time, so any scoping comes from the providers rather than from this
 * class.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;

  public ContentResolverFactory(AppModule appModule, Provider<Context> contextProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver();
  }

  public ContentResolver provideContentResolver() {
    return provideContentResolver(appModule, contextProvider.get());
  }

  public static ContentResolverFactory create(AppModule appModule, Provider<Context> contextProvider) {
    return new ContentResolverFactory(appModule, contextProvider);
  }

  public static ContentResolver provideContentResolver(AppModule appModule, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(appModule.provideContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
