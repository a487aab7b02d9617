/*
 * Turns the repository's work favorite into a FavoriteWork with an id, address and coordinates,
 * and watches favorite-update broadcasts to learn when it changed. observeWork reads the favorite
 * once and drops it when its location is missing or invalid. observeWorkOptional reports that same
 * case as None, and observeSavedWork re-reads the favorite after every change signal. The private
 * Func1 objects are the steps of these chains: two location filters, two mappers, and three stages
 * that reduce an update intent to a Unit signal.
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
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.location.GeoPoint

class FavoriteWorkProvider(
        private val favoriteRepository: FavoriteRepository,
        private val context: Context
) : FavoritesStore {

    override fun observeSavedWork(): Observable<FavoriteWork> {
        // Each Unit from onWorkChanged resubscribes to observeWork, so the favorite is read again;
        // the completion notifications passed to repeatWhen are ignored.
        return observeWork()
                .repeatWhen { onWorkChanged() }
    }

    override fun observeWork(): Observable<FavoriteWork> {
        // The Single becomes an Observable so the filters can let it complete without a value when
        // the location is unusable.
        return favoriteRepository.observeWorkFavorite().toObservable()
                .filter(HasLocationFilter)
                .filter(HasValidLocationFilter)
                .map(FavoriteToWorkMapper)
    }

    override fun observeWorkOptional(): Single<Optional<FavoriteWork>> {
        return favoriteRepository.observeWorkFavorite()
            .map(FavoriteToOptionalWorkMapper)
    }

    override fun onWorkChanged(): Observable<Unit> {
        // Emits once for each favorites broadcast whose affected types include 3; all other
        // updates are dropped.
        return context.onReceive(favoriteRepository.intentFilter)
                .map(IntentToIdsMapper)
                .filter(ContainsThreeFilter)
                .map(IdsConsumer)
    }

    private object HasLocationFilter : Func1<Favorite, Boolean> {
        override fun call(favorite: Favorite): Boolean {
            return favorite.resolveLocation() != null
        }
    }


    private object HasValidLocationFilter : Func1<Favorite, Boolean> {
        override fun call(favorite: Favorite): Boolean {
            return Location.isValidLocation(favorite.resolveLocation())
        }
    }


    private object FavoriteToWorkMapper : Func1<Favorite, FavoriteWork> {
        override fun call(favorite: Favorite): FavoriteWork {
            // The !! relies on HasLocationFilter having already removed favorites whose location
            // resolves to null.
            val location = favorite.resolveLocation()!!
            return FavoriteWork(
                id = favorite.generateId(),
                address = location.address,
                location = GeoPoint(location.lat, location.lon)
            )
        }
    }

    private object FavoriteToOptionalWorkMapper : Func1<Favorite, Optional<FavoriteWork>> {
        override fun call(favorite: Favorite): Optional<FavoriteWork> {
            // Unlike observeWork, this yields None instead of completing empty, so one value
            // always arrives.
            return if (!Location.isValidLocation(favorite.resolveLocation())) {
                None
            } else {
                // The location is resolved again here, so a null result still ends as None.
                favorite.resolveLocation()?.let { favoriteLocation ->
                    Some(FavoriteWork(
                        id = favorite.generateId(),
                        address = favoriteLocation.address,
                        location = GeoPoint(favoriteLocation.lat, favoriteLocation.lon)
                    ))
                } ?: None
            }
        }
    }

    private object IntentToIdsMapper : Func1<Intent, IntArray> {
        override fun call(intent: Intent): IntArray {
            return FavoriteUpdateIntents.getAffectedTypes(intent)
        }
    }

    private object ContainsThreeFilter : Func1<IntArray, Boolean> {
        override fun call(ids: IntArray): Boolean {
            return ids.contains(3)
        }
    }

    private object IdsConsumer : Func1<IntArray, Unit> {
        /**
         * Returns Unit, turning each matching id array into a bare change signal.
         */
        override fun call(ids: IntArray?) {
            //Consume.
        }
    }
}
