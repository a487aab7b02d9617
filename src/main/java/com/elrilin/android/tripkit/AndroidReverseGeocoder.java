/*
 * Wraps the blocking getFromLocation in Observable.fromCallable and subscribes it on the io
 * scheduler. Each subscription runs one lookup off the calling thread and emits the first address
 * line once.
 */
package com.elrilin.android.tripkit;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import elrilin.tripkit.geocoding.ReverseGeocoder;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reverse geocodes with the device's own geocoder; an error when it knows no address there.
 */
public class AndroidReverseGeocoder implements ReverseGeocoder {
    private final Context context;

    public AndroidReverseGeocoder(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> reverseGeocode(final double latitude, final double longitude) {
        return Observable.fromCallable(() -> {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) {
                // Throwing makes the observable emit onError instead of a value, so a subscriber
                // must handle the error to learn that no address was found.
                throw new IOException("No address at " + latitude + "," + longitude);
            }
            return addresses.get(0).getAddressLine(0);
        }).subscribeOn(Schedulers.io());
    }
}
