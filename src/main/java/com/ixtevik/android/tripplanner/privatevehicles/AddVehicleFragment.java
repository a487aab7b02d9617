/*
 * Screen fragment for creating or editing one PrivateVehicle. Its arguments pick the mode. A
 * parcelled vehicle means editing. Without one, a new vehicle is created and may be pre-typed by a
 * mode id or pre-placed at a location, using the keys defined by PrivateVehiclesFragment. The
 * vehicle is wrapped in a PrivateVehicleEditViewModel bound to the layout, whose canSave flag
 * drives the save menu item. Picking a location launches a search screen; its result updates the
 * view model and the map. Save returns the vehicle to the calling activity as RESULT_OK, and
 * toolbar navigation returns RESULT_CANCELED.
 */
package com.ixtevik.android.tripplanner.privatevehicles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingUtil;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.VehicleEditBinding;
import com.ixtevik.android.tripplanner.fragment.BaseFragment;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.elrilin.android.common.model.Location;

/**
 * Add and edit a vehicle.
 */

public class AddVehicleFragment extends BaseFragment implements
        View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private Toolbar toolbar;
    private RadioGroup modeGroup;

    private DisplayLocationMapFragment mapFragment;

    public static AddVehicleFragment newInstance(Bundle arguments) {
        AddVehicleFragment fragment = new AddVehicleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * When requiresMode is true, the vehicle type radio group is hidden in edit mode, so the type
     * cannot be changed.
     */
    public static Bundle createArguments(PrivateVehicle vehicle, boolean requiresMode) {
        Bundle b = new Bundle();
        b.putParcelable("vehicle", vehicle);
        b.putBoolean("vehicleMode", requiresMode);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_vehicle, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        modeGroup = rootView.findViewById(R.id.radioGroup);
        rootView.findViewById(R.id.setLocationView).setOnClickListener(v -> onSetLocationClicked(v));
        return rootView;
    }

    private void onSetLocationClicked(View view) {
        openLocationSearch();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is a child fragment declared in the layout, so it must be looked up through the
        // child fragment manager once the view exists.
        mapFragment = (DisplayLocationMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.displayLocationMapFragment);

        toolbar.inflateMenu(R.menu.menu_new_vehicle);
        toolbar.setOnMenuItemClickListener(this);
        // Navigation clicks reach onClick below, which cancels the screen.
        toolbar.setNavigationOnClickListener(this);

        // Without arguments none of the setup below runs, and vehicle and viewModel stay null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getParcelable("vehicle") != null) {
                vehicle = bundle.getParcelable("vehicle");
                if (bundle.getBoolean("vehicleMode")) {
                    modeGroup.setVisibility(View.GONE);
                }
            } else {
                // A mode id takes precedence: when both a mode and a location are passed, only the
                // type is set and the location is ignored.
                String modeId = PrivateVehiclesFragment.getModeId(bundle);
                Location location = PrivateVehiclesFragment.getLocation(bundle);
                vehicle = new PrivateVehicle();
                if (modeId != null) {
                    vehicle.setType(modeId);
                    modeGroup.setVisibility(View.GONE);
                } else if (location != null) {
                    vehicle.setLocation(location);
                }
            }
            viewModel = new PrivateVehicleEditViewModel(vehicle);
            VehicleEditBinding binding = DataBindingUtil.bind(view);
            binding.setViewModel(viewModel);
            // The save action is taken to be the first item of the menu inflated above. Its
            // enabled state starts from canSave, and the callback below keeps it in step with
            // every later change.
            final MenuItem saveItem = toolbar.getMenu().getItem(0);
            saveItem.setEnabled(viewModel.getCanSave().get());
            viewModel.getCanSave().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    saveItem.setEnabled(viewModel.getCanSave().get());
                }
            });
            // Checking a radio button goes through the view model's listener, so the type change
            // is applied there rather than in this fragment.
            modeGroup.setOnCheckedChangeListener(viewModel.createVehicleTypeListener());
            showLocationOnMap();
        }
    }

    private PrivateVehicle vehicle;
    private PrivateVehicleEditViewModel viewModel;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSave: {
                Intent result = new Intent();
                // The same PrivateVehicle instance given to the view model is returned to the
                // caller.
                result.putExtra("vehicle", vehicle);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
                return true;
            }
        }
        return false;
    }

    public void openLocationSearch() {
        Intent intent = SearchLocationActivity.newIntent(getActivity());
        // Request code 1 is the only one onActivityResult reacts to.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The search screen returns its choice under the extra "selectedLocation"; it goes
                // to the view model and then the map is refreshed from the view model.
                Location location = (Location) data.getExtras().getParcelable("selectedLocation");
                viewModel.setLocation(location);
                showLocationOnMap();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only as the toolbar navigation handler, so any call means
        // leaving without saving.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    private void showLocationOnMap() {
        Location location = viewModel.getLocation();
        // A vehicle without a location leaves the map untouched.
        if (location != null) {
            mapFragment.showLocationWithDetails(location, true);
        }
    }
}
