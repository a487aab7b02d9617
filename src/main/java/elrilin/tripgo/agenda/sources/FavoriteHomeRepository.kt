/*
 * Turns the favourites store into a home source. The home favourite is read once per subscription.
 * If it has no valid location it is dropped or wrapped as None; otherwise it becomes a Home with a
 * generated id, its address and a GeoPoint of its coordinates. Refreshes come from
 * favourite-update broadcasts, which are filtered to those whose affected types include 2 and
 * reduced to a bare signal that observeSavedHome uses to re-read the favourite.
 */
package elrilin.tripgo.agenda.sources

import android.content.Context
import android.content.Intent
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.FavoriteUpdateIntents
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.util.onReceive
import com.elrilin.android.common.model.Location
import rx.Observable
import rx.Single
import rx.functions.Func1
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.location.GeoPoint

internal class FavoriteHomeRepository(
    private val favoriteRepository: FavoriteRepository,
    private val context: Context) : HomeRepository {

    /**
     * Each emission of observeHomeRefresh() resubscribes observeHome(), re-reading the favourite. A
     * favourite without a valid location emits nothing and does not end the stream.
     */
    override fun observeSavedHome(): Observable<Home> {
        return observeHome()
                .repeatWhen { observeHomeRefresh() }
    }

    override fun observeHome(): Observable<Home> {
        return favoriteRepository.observeHomeFavorite()
                .toObservable()
                .filter(HasLocationFilter)
                .filter(IsValidLocationFilter)
                .map(FavoriteToHome)
    }

    /**
     * Unlike observeHome(), this emits exactly one value, using None in place of dropping a
     * favourite without a valid location.
     */
    override fun observeHomeOptional(): Single<Optional<Home>> {
        return favoriteRepository.observeHomeFavorite().map(HomeMapper)
    }

    /**
     * Used only by observeHomeOptional; unlike the filter chain, it maps every favourite to a
     * value rather than dropping any.
     */
    object HomeMapper : Func1<Favorite, Optional<Home>> {
        override fun call(favorite: Favorite) = favorite.toOptionalHome()

        private fun Favorite.toOptionalHome(): Optional<Home> {
            return when {
                // The validity check runs before the null-safe let, and either failure gives
                // None.
                !Location.isValidLocation(resolveLocation()) -> None
                else -> resolveLocation()?.let { location ->
                    Some(run {
                        Home(generateId(), location.address, GeoPoint(location.lat, location.lon))
                    })
                } ?: None
            }
        }
    }

    object HasLocationFilter : Func1<Favorite, kotlin.Boolean> {
        override fun call(favorite: Favorite) = favorite.hasLocation()

        private fun Favorite.hasLocation() = resolveLocation() != null
    }

    object IsValidLocationFilter : Func1<Favorite, kotlin.Boolean> {
        override fun call(favorite: Favorite) = favorite.isValidLocation()

        private fun Favorite.isValidLocation() = Location.isValidLocation(resolveLocation())
    }


    object FavoriteToHome : Func1<Favorite, Home> {
        override fun call(favorite: Favorite) = favorite.toHome()

        private fun Favorite.toHome(): Home {
            // The value is non-null here only because HasLocationFilter has already rejected
            // favourites without a location; used outside that chain, this line would throw.
            val location = resolveLocation()!!
            return Home(generateId(), location.address, GeoPoint(location.lat, location.lon))
        }
    }

    override fun observeHomeRefresh(): Observable<kotlin.Unit> {
        // Emits each broadcast Intent that matches favoriteRepository.intentFilter.
        return context.onReceive(favoriteRepository.intentFilter)
                .map(IntentToUpdateIds)
                .filter(UpdateTypeFilter)
                .map(UpdateConsumer)
    }

    /**
     * Reads the array of affected favourite types from the broadcast through
     * FavoriteUpdateIntents.
     */
    object IntentToUpdateIds: Func1<Intent, IntArray> {
        override fun call(intent: Intent) = intent.extractUpdateIds()

        private fun Intent.extractUpdateIds(): IntArray {
            return FavoriteUpdateIntents.getAffectedTypes(this)
        }
    }

    object UpdateTypeFilter: Func1<IntArray, Boolean> {
        override fun call(updateTypes: IntArray) = updateTypes.containsTwo()

        private fun IntArray.containsTwo(): Boolean = contains(2)
    }

    /**
     * Maps each passing array to Unit, so observeHomeRefresh emits one Unit per relevant
     * broadcast.
     */
    object UpdateConsumer: Func1<IntArray, Unit> {
        override fun call(updateTypes: IntArray) = updateTypes.consumeUpdate()

        // Only the signal matters; the update types are dropped.
        private fun IntArray.consumeUpdate() {
        }
    }
}
