/*
 * Supplies ScheduledStopCursorParser objects through Dagger's Factory interface. Each get() builds
 * a new parser from whatever Gson the injected provider returns at that call, and create() only
 * wraps the constructor.
 */
package com.ixtevik.android.tripplanner.database;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseFactory implements Factory<ScheduledStopCursorParser> {
  private final Provider<Gson> gsonProvider;

  public DatabaseFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ScheduledStopCursorParser get() {
    return new ScheduledStopCursorParser(gsonProvider.get());
  }

  public static DatabaseFactory create(Provider<Gson> gsonProvider) {
    return new DatabaseFactory(gsonProvider);
  }
}
