/*
 * Lists the user's private vehicles, filtered either by a transport mode id or by a location taken
 * from the fragment arguments. The injected VehicleListViewModel loads, saves and deletes vehicles
 * through Rx observables that are cut off when the fragment is destroyed. Results show up only
 * through the view model's observable list: inserts and removals in that list are mirrored one to
 * one as row views in a LinearLayout. Adding or editing opens AddVehicleActivity with request code
 * 0. The returned vehicle is saved through the view model, whose list changes then update the
 * rows.
 */
package com.ixtevik.android.tripplanner.privatevehicles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ObservableList;
import androidx.databinding.DataBindingUtil;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.ViewVehicleItemBinding;
import com.ixtevik.android.tripplanner.fragment.BaseFragment;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.PrivateVehicleEditViewModel;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.elrilin.android.common.model.Location;

public class PrivateVehiclesFragment extends BaseFragment {

    public static PrivateVehiclesFragment newInstance(Bundle arguments) {
        PrivateVehiclesFragment fragment = new PrivateVehiclesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The keys "modeId" and "location" are read back by getModeId and getLocation, by
     * loadVehicles, and by AddVehicleFragment when it creates a new vehicle.
     */
    public static Bundle createModeArguments(String modeId) {
        Bundle b = new Bundle();
        b.putString("modeId", modeId);
        return b;
    }

    public static Bundle createLocationArguments(Location location) {
        Bundle b = new Bundle();
        b.putParcelable("location", location);
        return b;
    }

    public static String getModeId(Bundle b) {
        return b.getString("modeId");
    }

    public static Location getLocation(Bundle b) {
        return (Location) b.getParcelable("location");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onViewCreated calls loadVehicles, because loadVehicles
        // uses viewModel straight away.
        BaseApp.getComponent().privateVehiclesComponent().inject(this);
    }

    private LinearLayout vehiclesLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.private_vehicles, container, false);
        vehiclesLayout = (LinearLayout) rootView.findViewById(R.id.vehiclesLayout);
        rootView.findViewById(R.id.addVehicleButton).setOnClickListener(v -> onAddVehicleClicked(v));
        return rootView;
    }

    private void onAddVehicleClicked(View view) {
        openAddVehicle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadVehicles();
    }

    /**
     * Package-private so PrivateVehiclesInjector can assign it.
     */
    VehicleListViewModel viewModel;

    public void openAddVehicle() {
        Intent intent = new Intent(getActivity(), AddVehicleActivity.class);
        // The list's own mode or location arguments are forwarded, so a new vehicle starts with
        // that type or place.
        intent.putExtras(getArguments());
        startActivityForResult(intent, 0);
    }

    public void openEditVehicle(PrivateVehicle vehicle) {
        Intent intent = new Intent(getActivity(), AddVehicleActivity.class);
        // A list opened for a mode id passes requiresMode as true, which hides the type picker
        // while editing.
        Bundle args = AddVehicleFragment.createArguments(vehicle, getModeId(getArguments()) != null);
        intent.putExtras(args);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 are handled, which both openAddVehicle and
        // openEditVehicle use.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            PrivateVehicle vehicle = (PrivateVehicle) data.getParcelableExtra("vehicle");
            // takeUntil ends the subscription when the fragment is destroyed. Errors go to the
            // Crashlytics error action, and the list callback registered in loadVehicles updates
            // the rows.
            viewModel.saveVehicle(vehicle)
                    .takeUntil(getSubjects().destroyed())
                    .subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
        }
    }

    private View createVehicleItemView(LayoutInflater inflater, final PrivateVehicle vehicle) {
        View view = inflater.inflate(R.layout.view_vehicle_item, vehiclesLayout, false);
        ViewVehicleItemBinding binding = DataBindingUtil.bind(view);
        PrivateVehicleEditViewModel viewModel = new PrivateVehicleEditViewModel(vehicle);
        // The row's processing flag is true whenever this list was not opened with a location
        // argument.
        viewModel.setProcessing(PrivateVehiclesFragment.getLocation(getArguments()) == null);
        binding.setViewModel(viewModel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditVehicle(vehicle);
            }
        });
        view.findViewById(R.id.dotsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVehicleMenu(vehicle, v);
            }
        });
        return view;
    }

    private void loadVehicles() {
        Bundle arguments = getArguments();
        String modeId = arguments.getString("modeId");
        Location location = (Location) arguments.getParcelable("location");
        // A mode id wins over a location. With neither, nothing is loaded, but the list callback
        // is still registered.
        if (modeId != null) {
            viewModel.loadVehiclesByType(modeId)
                    .takeUntil(getSubjects().destroyed())
                    .subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
        } else if (location != null) {
            viewModel.loadVehiclesByLocation(location)
                    .takeUntil(getSubjects().destroyed())
                    .subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
        }

        // Only range inserts and removals change the layout; other change notifications leave the
        // existing row views as they are. Row order relies on the layout's child index matching
        // the list index.
        viewModel.getVehicles().addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<PrivateVehicle>>() {

            @Override
            public void onChanged(ObservableList<PrivateVehicle> privateVehicles) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<PrivateVehicle> privateVehicles, int i, int i1) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<PrivateVehicle> receiver, int positionStart, int itemCount) {
                addVehicleItems(receiver, positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<PrivateVehicle> receiver, int positionStart, int itemCount) {
                removeVehicleItems(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList<PrivateVehicle> privateVehicles, int i, int i1, int i2) {

            }
        });
    }

    private void addVehicleItems(ObservableList<PrivateVehicle> receiver,
            int positionStart, int itemCount) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Each view goes in at the same index as its list item. For example, positionStart 2 with
        // itemCount 3 adds rows at children 2, 3 and 4.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            View view = createVehicleItemView(inflater, receiver.get(i));
            vehiclesLayout.addView(view, i);
        }
    }

    private void removeVehicleItems(int positionStart, int itemCount) {
        // Removing from the highest index down keeps the lower indices valid. For example,
        // positionStart 1 with itemCount 2 removes child 2, then child 1.
        for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
            vehiclesLayout.removeViewAt(i);
        }
    }

    private void showVehicleMenu(final PrivateVehicle vehicle, View anchor) {
        PopupMenu menu = new PopupMenu(getActivity(), anchor);
        menu.inflate(R.menu.menu_popup_vehicle);
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.actionDelete) {
                    deleteVehicle(vehicle);
                }
                // Returning false reports the click as unhandled even after a delete has started.
                return false;
            }
        });
    }

    private void deleteVehicle(PrivateVehicle vehicle) {
        viewModel.deleteVehicle(vehicle)
                .takeUntil(getSubjects().destroyed())
                .subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
    }
}
