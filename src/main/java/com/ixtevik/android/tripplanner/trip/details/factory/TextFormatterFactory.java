/*
 * Shared stateless Dagger factory: getInstance() returns the one static instance, and each get()
 * call produces a new RealtimeTextFormatter.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import dagger.internal.Factory;

public final class TextFormatterFactory implements Factory<RealtimeTextFormatter> {
  private static final TextFormatterFactory INSTANCE = new TextFormatterFactory();

  @Override
  public RealtimeTextFormatter get() {
    return new RealtimeTextFormatter();
  }

  public static TextFormatterFactory getInstance() {
    return INSTANCE;
  }
}
