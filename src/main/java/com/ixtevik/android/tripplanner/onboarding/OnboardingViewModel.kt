/*
 * Drives an onboarding screen where the user sets a home and a work place. Tapping home or work
 * emits the stored favorite on favoriteStream if one exists, or otherwise emits a request code on
 * locationRequestStream. The caller then passes the picked location back through deliverLocation
 * with that same code. deliverLocation fills in a missing address and saves it into the matching
 * favorite. Saved home and work entries from the repositories are pushed into the observable
 * address fields and loading flags.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.jakewharton.rxrelay.PublishRelay
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripkit.geocoding.ReverseGeocoder
import rx.Observable
import rx.functions.Action1
import rx.functions.Func2

class OnboardingViewModel(
    private val resources: Resources,
    private val homeRepository: HomeRepository,
    private val workRepository: FavoritesStore,
    private val favoriteStore: FavoriteRepository,
    private val reverseGeocodable: ReverseGeocoder
): AutoClearer() {

    /**
     * Both address fields start with the tap-to-set prompt text and are replaced once the matching
     * repository emits a saved entry.
     */
    val homeAddress = ObservableField<String>(resources.getString(R.string.tap_to_set_address))
    val workAddress = ObservableField<String>(resources.getString(R.string.tap_to_set_address))

    val homeLoading = ObservableBoolean(false)
    val workLoading = ObservableBoolean(false)

    val homeClicks = TapNotifier.create { }
    val workClicks = TapNotifier.create { }

    private val homeLocationRelay: PublishRelay<com.elrilin.android.common.model.Location> =
        PublishRelay.create()
    private val workLocationRelay: PublishRelay<com.elrilin.android.common.model.Location> =
        PublishRelay.create()

    /**
     * Carries the request codes the view uses to start a location pick; deliverLocation expects
     * the same code back.
     */
    private val locationRequestRelay: PublishRelay<Int> = PublishRelay.create()
    val locationRequestStream: Observable<Int> = locationRequestRelay.autoClear()


    /**
     * Emits the stored home or work favorite when its card is tapped after one exists.
     */
    private val favoriteRelay: PublishRelay<Favorite> = PublishRelay.create()
    val favoriteStream: Observable<Favorite> = favoriteRelay.autoClear()

    init {
        (homeClicks.observeTaps()
            .withLatestFrom(homeRepository.observeSavedHome()
                    .flatMap { favoriteStore.observeHomeFavorite().toObservable() }
                    .map<Optional<Favorite>> { Some<Favorite>(it) }
                    .startWith(None), Func2<Unit, Optional<Favorite>, Optional<Favorite>> { _, favorite -> favorite })
            .subscribe(Action1<Optional<Favorite>> { home ->
                if (home == None) {
                    // 1002 requests the home location
                    locationRequestRelay.call(1002)
                } else {
                     // Any value that is not None here is a Some, so the cast unwraps the stored
                     // favorite.
                     favoriteRelay.call((home as Some<Favorite>).value)
                }
            })).autoClear()



        (workClicks.observeTaps()
            .withLatestFrom(workRepository.observeSavedWork()
                    .flatMap { favoriteStore.observeWorkFavorite().toObservable() }
                   .map<Optional<Favorite>> { Some<Favorite>(it) }
                   .startWith(None),
                Func2<Unit, Optional<Favorite>, Optional<Favorite>> { _, favorite -> favorite })
            .subscribe(Action1<Optional<Favorite>> { work ->
                if (work == None) {
                    // 1003 requests the work location
                    locationRequestRelay.call(1003)
                } else {
                    favoriteRelay.call((work as Some<Favorite>).value)
                }
                }
            )).autoClear()

        (workRepository.observeSavedWork()
            .map { it.address }
            .subscribe { address ->
                workLoading.set(true)
                // Each work repository emission raises workLoading and replaces the prompt text
                // with the saved work address.
                workAddress.set(address)
            }).autoClear()

        (homeRepository.observeSavedHome()
            .map { it.address }
            .subscribe { address ->
                homeLoading.set(true)
                // Same as the work branch, for the saved home address.
                homeAddress.set(address)
            }).autoClear()

        // Fills in a missing address by reverse geocoding the coordinates.
        val resolveLocation = Observable.Transformer<com.elrilin.android.common.model.Location, com.elrilin.android.common.model.Location> {
            // Example: a Location with lat/lon but a null or empty address is rebuilt with the
            // reverse-geocoded address, while one that already has an address passes through
            // unchanged.
            it.flatMap { location ->
                if (location.address.isNullOrEmpty()) {
                    reverseGeocodable.reverseGeocode(location.lat, location.lon)
                        .map { address -> com.elrilin.android.common.model.Location(location).apply { setAddress(address) } }

                } else {
                    Observable.just(location)
                }
            }

        }

        (homeLocationRelay
            .observeOn(rx.schedulers.Schedulers.io())
            .compose(resolveLocation)
            .flatMap { location ->
                favoriteStore.observeHomeFavorite()
                    .map {
                        // The picked location is placed into a copy of the current home favorite,
                        // so its other fields stay as they were, and the result is saved with a
                        // fire-and-forget subscription.
                        ImmutableFavorite.builder().copyFrom(it)
                            .setLocation(location).build()
                    }.toObservable()
            }.subscribe { favoriteStore.saveFavorite(it)
                .toCompletable()
                .subscribe()
            }).autoClear()

        (workLocationRelay
            .observeOn(rx.schedulers.Schedulers.io())
            .compose(resolveLocation)
            .flatMap { location ->
                favoriteStore.observeWorkFavorite()
                    .map {
                        // Same merge and save, applied to the work favorite.
                        ImmutableFavorite.builder().copyFrom(it)
                            .setLocation(location).build()
                    }.toObservable()
            }.subscribe { favoriteStore.saveFavorite(it)
                .toCompletable()
                .subscribe()
            }).autoClear()
    }

    /**
     * Routes a picked location to the home or work pipeline by the code that locationRequestStream
     * emitted; any other code is ignored.
     */
    fun deliverLocation(location: com.elrilin.android.common.model.Location, requestCode: Int) {
        if (requestCode == 1002) {
            // Geocoding and saving run after observeOn on the io scheduler, so this call returns
            // without waiting for them.
            homeLocationRelay.call(location)
        }
        if (requestCode == 1003) {
            workLocationRelay.call(location)
        }
    }

}
