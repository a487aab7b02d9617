/*
 * Supplies the point for which onboarding loads transport modes. The point comes from the saved
 * home, the saved work or the selected mode source, whichever emits first. The two mapper objects
 * reduce a home or a work to its location.
 */
package elrilin.tripgo.onboarding

import rx.Observable
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.util.filterSome

class GeoPointsToLoadModes(private val homeRepository: HomeRepository,
                           private val workRepository: FavoritesStore,
                           private val selectedCityLatLngRepository: TransportModeSelector) {

    fun getGeoPoints(): Observable<GeoPoint> {
        // amb keeps only the first source to emit and unsubscribes the others, so later values
        // come only from that winner.
        return Observable.amb<GeoPoint>(
                homeRepository.observeSavedHome().map(HomeGeoPointMapper),
                workRepository.observeSavedWork().map(WorkGeoPointMapper),
                selectedCityLatLngRepository.observeSelectedMode().filterSome())
    }

    object HomeGeoPointMapper : (Home) -> GeoPoint {
        override fun invoke(home: Home): GeoPoint = home.location
    }

    object WorkGeoPointMapper : (FavoriteWork) -> GeoPoint {
        override fun invoke(work: FavoriteWork): GeoPoint = work.location
    }
}
