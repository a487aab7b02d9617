/*
 * Backs a screen that edits one favorite through data-binding fields. The favorite field drives
 * the screen: three subscriptions made in the constructor recompute the labels, the deletable flag
 * and the address hint each time it is set. A location passed to publishLocation is combined with
 * the current favorite and renamed for types 2 and 3. If it has coordinates but no address, it is
 * reverse-geocoded. The result is written back into the favorite field, which runs those
 * subscriptions again. restoreState supplies the first favorite, and save persists it before
 * optionally syncing trips.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.StringHelper;

import dagger.Lazy;
import rx.Observable;
import rx.functions.Action1;
import elrilin.observables.ObservableFieldsKt;
import elrilin.tripkit.geocoding.ReverseGeocoder;

public class FavoriteViewModel {
    /**
     * Starts false and is switched on only by restoreState for type 3; save reads it to decide
     * whether to sync trips.
     */
    public final ObservableBoolean syncEnabled = new ObservableBoolean(false);
    public final ObservableField<CharSequence> addressText = new ObservableField<>();
    public final ObservableField<String> nameText = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();
    public final ObservableBoolean deletable = new ObservableBoolean();
    public final ObservableBoolean hasAddress = new ObservableBoolean();

    public final com.jakewharton.rxrelay.PublishRelay<Location> locationSubject = com.jakewharton.rxrelay.PublishRelay.create();

    private final ObservableField<String> titleText = new ObservableField<>();
    private final ObservableField<String> detailText = new ObservableField<>();
    /**
     * Holds null until restoreState sets it; every set reaches the subscriptions made in the
     * constructor.
     */
    private final ObservableField<Favorite> favorite = new ObservableField<>();

    private final FavoriteRepository repository;

    public final Lazy<WorkTimeViewModel> tripSyncer;
    private ReverseGeocoder tripSource;

    private Resources resources;

    /**
     * Each skip(1) drops the first emission of the observed field, so handlers see only values set
     * after subscription, starting with the one from restoreState.
     */
    public FavoriteViewModel(Resources resources,
                             FavoriteRepository repository, ReverseGeocoder tripSource,
                             Lazy<WorkTimeViewModel> tripSyncer) {
        //noinspection unchecked
        ObservableFieldsKt.observeField(favorite)
            .skip(1)
            .subscribe(it -> updateLabels(it));
        //noinspection unchecked
        ObservableFieldsKt.observeField(favorite)
                .skip(1)
                .map(Favorite::getType)
                .subscribe(it -> updateEditable(it));
        //noinspection unchecked
        ObservableFieldsKt.observeField(favorite)
                .skip(1)
                .map(Favorite::resolveLocation)
                .subscribe(it -> updateAddress(it));

        // withLatestFrom pairs each location with the latest favorite and drops a location
        // published before the field has emitted. flatMap may set the field twice: first with the
        // unresolved favorite, then with the geocoded one.
        locationSubject.asObservable()
                .withLatestFrom(ObservableFieldsKt.observeField(favorite),
                        (location, favorite) -> labelledFavorite(location, favorite))
                .flatMap(it -> resolveAddress(it))
                .subscribe((Action1<Favorite>) favorite::set);

        this.resources = resources;
        this.repository = repository;
        this.tripSource = tripSource;
        this.tripSyncer = tripSyncer;
    }

    /**
     * Passes the trimmed name first and the trimmed address second to StringHelper.firstNonEmpty.
     * A null part is passed as null instead of being trimmed.
     */
    public static String formatTitle(Location location) {
        String name = location.getName();
        String title = name != null ? name.trim() : null;

        String address = location.getAddress();
        String subtitle = address != null ? address.trim() : null;

        return StringHelper.firstNonEmpty(title, subtitle);
    }

    /**
     * Same inputs as formatTitle in the opposite order, address before name. updateLabels compares
     * the two results to decide whether a detail line is shown.
     */
    static String formatSubtitle(Location location) {
        String name = location.getName();
        String subtitle = name != null ? name.trim() : null;

        String address = location.getAddress();
        String title = address != null ? address.trim() : null;

        return StringHelper.firstNonEmpty(title, subtitle);
    }

    /**
     * Uses the "favorite" key, which restoreState reads back.
     */
    public static Bundle toBundle(Favorite favorite) {
        Bundle args = new Bundle();
        args.putParcelable("favorite", favorite);
        return args;
    }

    public ObservableField<String> getTitle() {
        return titleText;
    }

    public ObservableField<String> getDetail() {
        return detailText;
    }

    public ObservableField<Favorite> getFavorite() {
        return favorite;
    }

    /**
     * With no stored favorite, it builds one with order 0 and an empty Location and leaves the
     * type at the builder's default. A type other than 3 leaves syncEnabled unchanged rather than
     * resetting it.
     */
    public void restoreState(Bundle state) {
        Favorite favorite = (Favorite) state.getParcelable("favorite");
        if (favorite == null) {
            favorite = ImmutableFavorite.builder()
                    .setOrder(0)
                    .setLocation(new Location())
                    .build();
        }

        this.favorite.set(favorite);
        if (favorite.getType() == 3) {
            syncEnabled.set(true);
        }
    }

    public void publishLocation(Location location) {
        locationSubject.call(location);
    }

    /**
     * A non-empty nameText that differs from the location's name is applied through setName on the
     * object resolveLocation returns. The change is saved only if that object belongs to the
     * favorite.
     */
    public rx.Completable save() {
        Favorite favorite = this.favorite.get();

        Location location = favorite.resolveLocation();
        if (!TextUtils.isEmpty(nameText.get()) && location != null
                && !TextUtils.equals(location.getName(), nameText.get())) {
            location.setName(nameText.get());
        }

        // andThen starts the trip sync only after the save completes. If the save errors, the sync
        // is never subscribed.
        return repository.saveFavorite(favorite).toCompletable().andThen(syncTrips());
    }

    private rx.Completable syncTrips() {
        Boolean enabled = syncEnabled.get();
        return enabled ? tripSyncer.get().save() : rx.Completable.complete();
    }

    /**
     * For type 1, title and detail come from the stop; a null stop leaves them unchanged. For
     * other types with a location, the title is always replaced by a string resource. For example,
     * with type 2, name "Cafe" and address "2 High St", the detail is "2 High St" and the title is
     * the home string.
     */
    private void updateLabels(Favorite favorite) {
        Location location = favorite.resolveLocation();

        if (location != null) {
            if (favorite.getType() == 1) {
                final ScheduledStop stop = favorite.getStop();
                if (stop != null) {
                    titleText.set(stop.getName());
                    detailText.set(stop.getServices());
                }
            } else {
                final String title = formatTitle(location);
                final String subtitle = formatSubtitle(location);

                if (TextUtils.equals(title, subtitle)) {
                    titleText.set(title);
                    detailText.set(null);
                } else {
                    titleText.set(title);
                    detailText.set(subtitle);
                }

                if (favorite.getType() == 2) {
                    titleText.set(resources.getString(R.string.home));
                } else if (favorite.getType() == 3) {
                    titleText.set(resources.getString(R.string.work));
                } else {
                    titleText.set(resources.getString(R.string.edit));
                }
            }
        } else {
            titleText.set(resources.getString(R.string.new_favourite));
        }

        // A null name leaves nameText as it was, so earlier edits are kept.
        if (location != null && location.getName() != null) {
            nameText.set(location.getName());
        }

        // Without an address, the subtitle falls back to whatever title was just set.
        if (location != null && location.getAddress() != null) {
            subtitle.set(location.getAddress());
        } else {
            subtitle.set(titleText.get());
        }
    }

    /**
     * Types 2 and 3 (home and work) can never be deleted.
     */
    private void updateEditable(Integer type) {
        deletable.set(type != 2 && type != 3);
    }

    /**
     * With an address, the hint offers editing; otherwise it asks for a location.
     */
    private void updateAddress(Location location) {
        if (location != null && location.getAddress() != null) {
            hintText.set(resources.getString(R.string.edit));

            hasAddress.set(true);
            addressText.set(location.getAddress());
        } else {
            hasAddress.set(false);
            hintText.set(resources.getString(R.string.set_location));
        }
    }

    /**
     * Copies the location so the published object is not modified. Types 3 and 2 replace the name
     * with the work or home string, and other types keep the published name.
     */
    private ImmutableFavorite labelledFavorite(Location location, Favorite favorite) {
        final int type = favorite.getType();
        final Location result = new Location(location);
        if (type == 3) {
            result.setName(resources.getString(R.string.work));
        } else if (type == 2) {
            result.setName(resources.getString(R.string.home));
        }

        return ImmutableFavorite.builder()
                .copyFrom(favorite)
                .setLocation(result)
                .build();
    }

    /**
     * Only when there are valid coordinates and no address: it emits the unchanged favorite first,
     * then one whose location carries the geocoded address. The geocoder runs on the IO scheduler
     * and the mapping runs on the main thread. Otherwise the favorite is emitted once.
     */
    private Observable resolveAddress(ImmutableFavorite favorite) {
        final Location favoriteLocation = favorite.getLocation();
        if (favoriteLocation.hasValidCoordinates() && favoriteLocation.getAddress() == null) {
            double lat = favoriteLocation.getLat();
            double lng = favoriteLocation.getLon();
            return tripSource.reverseGeocode(lat, lng)
                    .onErrorReturn(it -> fallbackTitle(favorite, it))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(address -> withAddress(favorite, address))
                    .map(location -> withLocation(favorite, location))
                    .cast(Favorite.class)
                    .startWith(favorite);
        } else {
            return Observable.just(favorite);
        }
    }

    /**
     * On a geocoding error, formatSubtitle's result becomes the address. With name "Cafe" and a
     * null address, that gives "Cafe".
     */
    private static String fallbackTitle(ImmutableFavorite favorite, Throwable throwable) {
        return formatSubtitle(favorite.getLocation());
    }

    /**
     * Copies the location before setting the address, so the favorite already emitted by startWith
     * keeps its original location.
     */
    private static Location withAddress(ImmutableFavorite favorite, String address) {
        final Location location = new Location(favorite.getLocation());
        location.setAddress(address);

        return location;
    }

    private static ImmutableFavorite withLocation(ImmutableFavorite favorite, Location location) {
        return ImmutableFavorite.builder()
                .copyFrom(favorite)
                .setLocation(location)
                .build();
    }
}
