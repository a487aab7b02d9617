/*
 * Shows a trip group's alternative trips in a dialog. newInstance stores the group id in the
 * fragment arguments. onCreate injects the loader and bus, then asks the loader to load trips from
 * those arguments. The dialog view is a data-binding layout whose view model is the loader itself.
 * While started, the fragment listens on the bus and dismisses itself when a TripAndGroup event
 * arrives; any loading still in progress is cancelled when the fragment is destroyed.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.AlternativeTripsBinding;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import elrilin.tripkit.routing.Segment;

public class AlternativeTripsFragment extends DialogFragment {

    TripAlternativesLoader presenter;
    Bus bus;

    public static ItemBinding<TripTitleViewModel> alternativeTripsLoader() {
        return ItemBinding.of(BR.viewModel, R.layout.alternative_trip);
    }

    public static ItemBinding<Segment> summarySegmentsLoader() {
        return ItemBinding.of(BR.viewModel, R.layout.summary_segment);
    }

    public static LayoutManagers.LayoutManagerFactory recyclerConfig() {
        // Orientation 0 is RecyclerView's horizontal constant, and false keeps the layout
        // unreversed.
        return LayoutManagers.linear(0, false);
    }

    public static AlternativeTripsFragment newInstance(String tripGroupUUID) {
        AlternativeTripsFragment fragment = new AlternativeTripsFragment();
        Bundle args = AlternativeTripsArguments.createArguments(tripGroupUUID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadTrips below: presenter and bus stay null until the component fills
        // them.
        BaseApp.getComponent().alternativeTripsFragmentComponent().inject(this);

        presenter.loadTrips(getArguments());
    }

    @Override public void onStart() {
        super.onStart();
        // Registration covers only the started period, so a TripAndGroup event posted while the
        // fragment is stopped does not dismiss it.
        bus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override public void onDestroy() {
        // Stops any load still running before the fragment is torn down.
        presenter.cancelLoading();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TripAndGroup tripAndGroup) {
        dismiss();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding's view model is the loader, so the layout's expressions read straight from
        // it.
        AlternativeTripsBinding binding = AlternativeTripsBinding.inflate(getActivity().getLayoutInflater());
        binding.setViewModel(presenter);

        return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle(R.string.pick_a_time)
                .create();
    }
}
