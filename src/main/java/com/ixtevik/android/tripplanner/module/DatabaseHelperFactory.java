/*
 * Exposes the app's DatabaseHelper as a plain SQLiteOpenHelper: each get() takes a DatabaseHelper
 * from the provider and passes it through AppModule.provideSqliteOpenHelper, so dependents can ask
 * for the framework type.
 */
package com.ixtevik.android.tripplanner.module;

import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<SQLiteOpenHelper> {
  private final AppModule appModule;

  private final Provider<DatabaseHelper> provider;

  public DatabaseHelperFactory(AppModule appModule, Provider<DatabaseHelper> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // The helper is fetched from the provider on every call; this factory keeps no instance
    // between calls.
    return provideDatabaseHelper(appModule, provider.get());
  }

  public static DatabaseHelperFactory create(AppModule appModule,
      Provider<DatabaseHelper> provider) {
    return new DatabaseHelperFactory(appModule, provider);
  }

  public static SQLiteOpenHelper provideDatabaseHelper(AppModule instance,
      DatabaseHelper databaseHelper) {
    // Can be called without a factory instance; a null from provideSqliteOpenHelper becomes a
    // NullPointerException instead of a null SQLiteOpenHelper.
    return Preconditions.checkNotNull(instance.provideSqliteOpenHelper(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
