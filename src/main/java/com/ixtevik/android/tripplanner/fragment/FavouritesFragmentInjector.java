/*
 * Static setters that place six collaborators into a FavouritesFragment: a shortcut view model, a
 * favorites list controller, an Otto bus, an error listener, a screen tracker and an event
 * tracker.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesListController;
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel;

import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Each method only assigns a package-visible field, with no null check. Field names differ from
 * parameter names, e.g. the ErrorListener is stored in errorLogger.
 */
public final class FavouritesFragmentInjector {
  public static void injectShortcutViewModel(
      FavouritesFragment instance, FavoriteShortcutViewModel shortcutViewModel) {
    instance.shortcutViewModel = shortcutViewModel;
  }

  /**
   * Named for a repository, but it takes a FavoritesListController and stores it in
   * favoritesListController.
   */
  public static void injectFavouriteRepository(FavouritesFragment instance,
      FavoritesListController favoritesListController) {
    instance.favoritesListController = favoritesListController;
  }

  /**
   * The bus is stored in the field eventBus.
   */
  public static void injectBus(FavouritesFragment instance, com.squareup.otto.Bus bus) {
    instance.eventBus = bus;
  }

  public static void injectErrorReporter(FavouritesFragment instance,
      ErrorListener errorReporter) {
    instance.errorLogger = errorReporter;
  }

  /**
   * The ScreenTracker is stored in analyticsTracker, not in a field named after the parameter.
   */
  public static void injectScreenTracker(FavouritesFragment instance,
      ScreenTracker screenTracker) {
    instance.analyticsTracker = screenTracker;
  }

  public static void injectEventTracker(FavouritesFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
