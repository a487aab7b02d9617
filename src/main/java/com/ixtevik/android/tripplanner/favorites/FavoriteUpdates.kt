/*
 * Turns favorite store broadcasts into a live stream that says whether a favorite with a location
 * exists. Each subscription registers its own receiver for the store's intent filter. On each
 * matching broadcast it asks the store for a new Single and flattens the answers into one
 * Observable.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import rx.Emitter
import rx.Observable
import rx.Single
import elrilin.tripgo.favorites.FavoriteWithLocationExistsRepository

class FavoriteUpdates(val context: Context, val favoriteStore: FavoriteRepository) : FavoriteWithLocationExistsRepository {

    private val intentFilter: IntentFilter = favoriteStore.intentFilter

    override fun exists(): Observable<Boolean> {
        // Re-runs the check each time the favorite store broadcasts an update
        return Observable.create<Single<Boolean>>({ emitter ->
            emitter.onNext(favoriteStore.observeFavoriteSaved())
            val receiver = object: BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    emitter.onNext(favoriteStore.observeFavoriteSaved())
                }

            }
            context.registerReceiver(receiver, intentFilter)
            // Unregistering on cancellation ties the receiver's lifetime to the subscription, so
            // unsubscribing stops further queries.
            emitter.setCancellation {
                context.unregisterReceiver(receiver)
            }
        }, Emitter.BackpressureMode.LATEST)
                .flatMap { it.toObservable() }
    }

}
