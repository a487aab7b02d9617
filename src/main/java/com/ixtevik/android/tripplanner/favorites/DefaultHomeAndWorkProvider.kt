/*
 * Supplies the home and work favourites used when none are stored. The home favourite is built
 * from scratch on each subscription; the work favourite wraps a location taken from the injected
 * lazy factory. Both are plain ImmutableFavorite values, with type and order fixed here.
 * SqliteFavoriteRepository merges them with stored rows.
 */
package com.ixtevik.android.tripplanner.favorites

import com.ixtevik.android.tripplanner.database.AbstractLocationFunction
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.elrilin.android.common.model.Location
import dagger.Lazy
import rx.Single
import rx.functions.Func1
import java.util.concurrent.Callable

open class DefaultHomeAndWorkProvider constructor(
        private val workLocationFactoryLazy: Lazy<AbstractLocationFunction>) {

  open fun getHomeFavorite(): Single<Favorite> {
    // fromCallable defers building the home favourite until subscription, so each subscriber gets
    // a new Location.
    return Single.fromCallable(HomeFavoriteCallable)
  }

  open fun getWorkFavorite(): Single<Favorite> {
    // Single.just takes a ready value, so the lazy factory is resolved and called as soon as
    // getWorkFavorite() runs, on the caller's thread, not at subscription.
    return Single
      .just(workLocationFactoryLazy.get().call())
      .map(WorkFavoriteMapper)
  }

  private object HomeFavoriteCallable : Callable<Favorite> {

    @Throws(Exception::class)
    override fun call(): Favorite = createHomeFavorite()

    // Home favourite: location type 7, order 0, favourite type 2.
    private fun createHomeFavorite(): ImmutableFavorite {
      val location = Location()
      location.setName("Home")
      location.setLocationType(7)
      return ImmutableFavorite.builder()
          .setLocation(location)
          .setOrder(0)
          .setType(2)
          .build()
    }
  }

  private object WorkFavoriteMapper : Func1<Location, Favorite> {

    override fun call(t: Location): Favorite = toWorkFavorite(t)

    // Work favourite: order 1, favourite type 3.
    private fun toWorkFavorite(location: Location): ImmutableFavorite
        = ImmutableFavorite.builder()
        .setLocation(location)
        .setOrder(1)
        .setType(3)
        .build()
  }
}
