/*
 * Runs a city search: query text from a SearchView is debounced and sent to the region service.
 * The results become rows sorted by distance from a saved point and are published into a bindable
 * list. Each row reports taps back here, and the presenter works out a map centre and bounding box
 * for the chosen city. It then starts a transport-mode selection in the background and passes the
 * result to an optional callback as a Bundle. restoreState has to run before a search if that
 * search should sort from the restored point.
 */
package com.ixtevik.android.tripplanner.cities;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.tripresult.GeoPointKt;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.tripkit.RegionService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

import elrilin.tripgo.onboarding.TransportModeSelector;

public class CityPickerPresenter implements Action1<CityViewModel> {
    /**
     * This is the point results are sorted from. restoreState writes it, and each search reads it
     * when the search starts. Null means a default-constructed Location is used.
     */
    Location location;
    private Action1<Bundle> resultCallback;

    /**
     * Being observable, clear and addAll notify the bound views, and each search result replaces
     * the contents.
     */
    public final ObservableList<CityViewModel> cities = new ObservableArrayList<>();
    public final ItemBinding itemBinding
            = ItemBinding.of(BR.viewModel, R.layout.city);

    /**
     * Takes raw query text from the listener and from clearQuery into the pipeline built in the
     * constructor.
     */
    private final rx.subjects.PublishSubject<String> queryRelay = rx.subjects.PublishSubject.create();
    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            queryRelay.onNext(query);
            // Both callbacks return false, which keeps SearchView's default handling; the listener
            // only feeds the relay.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            queryRelay.onNext(query);
            return false;
        }
    };

    private final TransportModeSelector tripSearcher;
    private final Provider<CityViewModel> cityViewModelProvider;

    public CityPickerPresenter(RegionService regionService,
                               Provider<CityViewModel> cityViewModelProvider,
                               TransportModeSelector tripSearcher) {
        this.cityViewModelProvider = cityViewModelProvider;
        this.tripSearcher = tripSearcher;
        // Each change inside 500 ms restarts the debounce, so typing "Par" then "Pari" quickly
        // gives one search, for "Pari". switchMap then drops a search that is still running once a
        // newer query arrives.
        queryRelay
                .debounce(500, TimeUnit.MILLISECONDS)
                .asObservable()
                .switchMap(new Func1<String, rx.Observable<List<CityViewModel>>>() {
                    @Override
                    public rx.Observable<List<CityViewModel>> call(String query) {
                        return searchCities(query);
                    }

                    private rx.Observable<List<CityViewModel>> searchCities(String query) {
                        // The point is read when each search starts, so restoring it later affects
                        // only later queries.
                        final Location location = CityPickerPresenter.this.location != null
                                ? CityPickerPresenter.this.location
                                : new Location();

                        return regionService.findCitiesAsync(query)
                                .map(new Func1<Location, CityViewModel>() {
                                    @Override
                                    public CityViewModel call(Location location) {
                                        return toCityViewModel(location);
                                    }

                                    private CityViewModel toCityViewModel(Location location) {
                                        return createCityViewModel(location);
                                    }
                                })
                                .toSortedList(new Func2<CityViewModel, CityViewModel, Integer>() {
                                    @Override
                                    public Integer call(CityViewModel city, CityViewModel otherCity) {
                                        return compareCities(city, otherCity);
                                    }

                                    private Integer compareCities(CityViewModel city, CityViewModel otherCity) {
                                        // Sorts ascending by distance: rows 2.0 and 5.0 away
                                        // compare as -1, so the nearer city comes first.
                                        return Double.compare(city.getLocation().get().distanceTo(location), otherCity.getLocation().get().distanceTo(location));
                                    }
                                })
                                // A failed search is logged and ends with no result, so the list
                                // stays as it was and the next query searches again.
                                .doOnError(ErrorActions.getLogErrorAction())
                                .onErrorResumeNext(rx.Observable.<List<CityViewModel>>empty());

                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CityViewModel>>() {
                    @Override
                    public void call(List<CityViewModel> cityViewModels) {
                        onCitiesLoaded(cityViewModels);
                    }

                    // Delivery is first moved to the Android main thread, because debounce emits
                    // on a background scheduler and this list drives bound views.
                    private void onCitiesLoaded(List<CityViewModel> cityViewModels) {
                        // Clearing before adding replaces every row, so an empty result leaves the
                        // list empty.
                        cities.clear();
                        cities.addAll(cityViewModels);
                    }
                }, ErrorActions.getLogErrorAction());
    }

    /**
     * Sends null down the same debounced path, so null reaches findCitiesAsync like any other
     * query.
     */
    public void clearQuery() {
        queryRelay.onNext(null);
    }

    @Override
    public void call(CityViewModel city) {
        onCitySelected(city);
    }

    public void onCitySelected(CityViewModel city) {
        final Location location = city.getLocation().get();
        final LatLng center = new LatLng(location.getLat(), location.getLon());
        // bounds reach 0.146 degrees of latitude and 0.132 degrees of longitude around the centre
        final LatLng northeast = new LatLng(center.latitude + 0.146d, center.longitude + 0.132d);
        final LatLng southwest = new LatLng(center.latitude - 0.146d, center.longitude - 0.132d);
        // Example: a centre at 10.0, 20.0 gives a southwest corner of 9.854, 19.868 and a
        // northeast corner of 10.146, 20.132.
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);

        // Runs on the io scheduler and is not waited for, so the callback below goes ahead at
        // once.
        tripSearcher.selectTransportMode(GeoPointKt.toGeoPoint(center))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe();

        // With no callback set, a selection only starts the transport-mode call above.
        if (resultCallback != null) {
            Bundle result = new Bundle();
            result.putParcelable("bounds", bounds);
            result.putParcelable("center", center);
            result.putParcelable("city", location);
            resultCallback.call(result);
        }
    }

    public void setResultCallback(Action1<Bundle> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * A null state, or a state without a nearbyLocation entry, leaves the current sort point as it
     * is.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            final LatLng nearbyLatLng = state.getParcelable("nearbyLocation");
            if (nearbyLatLng != null) {
                location = new Location(nearbyLatLng.latitude, nearbyLatLng.longitude);
            }
        }
    }

    /**
     * Gets one row from the provider for each search result, sets its location, and registers this
     * presenter as its click handler so that taps reach onCitySelected.
     */
    private CityViewModel createCityViewModel(Location location) {
        final CityViewModel cityViewModel = cityViewModelProvider.get();
        cityViewModel.getLocation().set(location);
        cityViewModel.setClickListener(this);
        return cityViewModel;
    }
}
