/*
 * A Dagger factory that builds a new ScheduledStopLoader on every get call. The three providers
 * are asked for values only inside get, in the order context, stop parser, content query helper,
 * so each loader receives whatever they return at that moment. create is a static shortcut for the
 * constructor.
 */
package com.ixtevik.android.tripplanner.util;

import android.content.Context;

import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduledStopLoaderFactory implements Factory<ScheduledStopLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduledStopCursorParser> stopParserProvider;

  private final Provider<ContentQueryHelper> contentQueryProvider;

  public ScheduledStopLoaderFactory(
      Provider<Context> contextProvider,
      Provider<ScheduledStopCursorParser> stopParserProvider,
      Provider<ContentQueryHelper> contentQueryProvider) {
    this.contextProvider = contextProvider;
    this.stopParserProvider = stopParserProvider;
    this.contentQueryProvider = contentQueryProvider;
  }

  @Override
  public ScheduledStopLoader get() {
    return new ScheduledStopLoader(
        contextProvider.get(), stopParserProvider.get(), contentQueryProvider.get());
  }

  public static ScheduledStopLoaderFactory create(
      Provider<Context> contextProvider,
      Provider<ScheduledStopCursorParser> stopParserProvider,
      Provider<ContentQueryHelper> contentQueryProvider) {
    return new ScheduledStopLoaderFactory(contextProvider, stopParserProvider, contentQueryProvider);
  }
}
