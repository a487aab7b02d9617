/*
 * Stand-in for the Places compat library's GeoDataClient (not served here): predicts and looks up
 * places in the place data that Places holds. A place matches a query when each word of the query
 * begins a word of its name or address; matches inside the given bounds come first.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class GeoDataClient {
    private final List<Place> places;

    GeoDataClient(List<Place> places) {
        this.places = places;
    }

    public Task<List<AutocompletePrediction>> getAutocompletePredictions(String query, LatLngBounds bounds) {
        List<String> terms = words(query);
        List<AutocompletePrediction> inside = new ArrayList<>();
        List<AutocompletePrediction> outside = new ArrayList<>();
        for (Place place : places) {
            if (!terms.isEmpty() && matches(terms, words(place.getName() + " " + place.getAddress()))) {
                boolean in = bounds == null || bounds.contains(place.getLatLng());
                (in ? inside : outside).add(new AutocompletePrediction(place));
            }
        }
        inside.addAll(outside);
        // The task is already complete here; the library's task finishes only once the service
        // answers.
        return Tasks.forResult(inside);
    }

    public Task<Place> getPlaceById(String placeId) {
        for (Place place : places) {
            if (place.getId().equals(placeId)) {
                return Tasks.forResult(place);
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No place " + placeId)));
    }

    private static boolean matches(List<String> terms, List<String> words) {
        for (String term : terms) {
            boolean found = false;
            for (String word : words) {
                found |= word.startsWith(term);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }
}
