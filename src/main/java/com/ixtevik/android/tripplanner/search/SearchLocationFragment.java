/*
 * Hosts the location search box. The arguments set through Builder give the bounds, the nearby
 * point, the starting text and the hint. Every edit or submit of the text sends a new search to
 * the shared SearchLocationState, and the state's clear and choice streams act back on the view.
 * Subscriptions made in onCreateView last until onDestroyView, while bus registration follows
 * onResume and onPause, so bus events reach the fragment only while it is resumed. A pick ends by
 * popping the fragment off the parent's back stack.
 */
package com.ixtevik.android.tripplanner.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixtevik.android.tripplanner.databinding.SearchLocationBinding;
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.locations2.FetchLocationsParameters;
import rx.subscriptions.CompositeSubscription;

/**
 * The search box over the map: each change of the text searches near the given bounds, and a
 * picked row closes the box (a picked place, or the current location, reaches the activity through
 * the bus).
 */
public class SearchLocationFragment extends Fragment {
    /**
     * These four fields are set by AndroidSupportInjection in onAttach and are null before it
     * runs.
     */
    SearchLocationState state;
    Picasso picasso;
    Bus bus;
    ErrorListener errorListener;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private SearchLocationBinding binding;

    @Override public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the fields are set before any attach work in
        // the superclass.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout takes its view model from the injected state, which must therefore be set
        // before this point.
        binding = SearchLocationBinding.inflate(inflater);
        binding.setViewModel(state);
        Bundle args = requireArguments();
        // Without a hint argument, the state's title keeps whatever value it had.
        if (args.getString("hint") != null) {
            state.getTitle().set(args.getString("hint"));
        }
        SearchView searchView = binding.searchViewAndCitySelector.searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Every keystroke searches, so each change of the text sends a new parameter set
                // to the state.
                search(newText);
                return true;
            }
        });
        // The false flag fills the box without calling onQueryTextSubmit.
        searchView.setQuery(args.getString("initialQuery"), false);
        // A clear from the state empties the box. Errors in either stream are reported as fatal.
        subscriptions.add(state.getObserveClear().subscribe(x -> searchView.setQuery("", false), errorListener::onFatalError));
        subscriptions.add(state.getObserveChoices().subscribe(this::onChoice, errorListener::onFatalError));
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override public void onDestroyView() {
        // clear, not unsubscribe, so the same composite still accepts new subscriptions when the
        // view is created again.
        subscriptions.clear();
        super.onDestroyView();
    }

    /** A search intent that reaches the activity fills the box. */
    @Subscribe public void onEvent(IntentWrapper event) {
        // Passing true submits the query, so onQueryTextSubmit runs a search for the intent's
        // text.
        binding.searchViewAndCitySelector.searchView.setQuery(event.getIntent().getStringExtra(SearchManager.QUERY), true);
    }

    private void search(String term) {
        Bundle args = requireArguments();
        LatLngBounds bounds = args.getParcelable("bounds");
        LatLng near = args.getParcelable("near");
        // A null term becomes an empty one. The bounds and the nearby point are added only when
        // the arguments carry them.
        FetchLocationsParameters.Builder parameters = FetchLocationsParameters.create().setTerm(term == null ? "" : term);
        if (bounds != null) {
            // Each corner becomes two numbers; a southwest corner of (-33.9, 151.1) sets southwest
            // lat -33.9 and lon 151.1.
            parameters.setSouthwestLat(bounds.southwest.latitude).setSouthwestLon(bounds.southwest.longitude)
                    .setNortheastLat(bounds.northeast.latitude).setNortheastLon(bounds.northeast.longitude);
        }
        if (near != null) {
            parameters.setNearbyLat(near.latitude).setNearbyLon(near.longitude);
        }
        state.search(parameters.build());
    }

    /** The current-location row is posted as a {@link SearchConstants}; every pick closes the box. */
    private void onChoice(SearchChoice choice) {
        // The comparison uses SearchChoice's equals with a new FixedChoice(0), not identity.
        if (choice.equals(new SearchChoice.FixedChoice(0))) {
            bus.post(new SearchConstants());
        }
        close();
    }

    private void close() {
        // This pops the parent manager's top entry, so it closes the box only when the box was
        // added as that entry.
        getParentFragmentManager().popBackStack();
    }

    /**
     * The keys written here must match the ones that onCreateView and search read back from the
     * arguments.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder bounds(LatLngBounds bounds) {
            args.putParcelable("bounds", bounds);
            return this;
        }

        public Builder near(LatLng near) {
            args.putParcelable("near", near);
            return this;
        }

        public Builder initialQuery(String initialQuery) {
            args.putString("initialQuery", initialQuery);
            return this;
        }

        public Builder hint(String hint) {
            args.putString("hint", hint);
            return this;
        }

        public Builder canOpenTimetable(boolean canOpenTimetable) {
            args.putBoolean("canOpenTimetable", canOpenTimetable);
            return this;
        }

        public SearchLocationFragment build() {
            SearchLocationFragment fragment = new SearchLocationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
