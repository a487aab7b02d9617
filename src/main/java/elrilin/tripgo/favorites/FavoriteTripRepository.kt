/*
 * Declares storage for favorite trips: writes return Completable, reads return Observable, and
 * isFavoriteWithLocation looks a trip up by location id.
 */
package elrilin.tripgo.favorites

import rx.Completable
import rx.Observable

interface FavoriteTripRepository {
    fun add(favorite: FavoriteTrip): Completable
    fun getFavorites(): Observable<List<FavoriteTrip>>
    fun isFavorite(favoriteUUID: String): Observable<Boolean>
    fun delete(favorite: FavoriteTrip): Completable
    fun isFavoriteWithLocation(locationId: String): Observable<Boolean>
    fun update(favorite: FavoriteTrip): Completable
}
