/*
 * Backs the vehicle edit screen through data binding and writes user input straight into the
 * wrapped PrivateVehicle. The type radio group, the label text field and setLocation each change
 * the vehicle. Label and location changes recompute canSave, which is true only when the label is
 * non-empty and a location is set. setLocation also notifies the bound address property, so the
 * view rereads getLocationAddress.
 */
package com.ixtevik.android.tripplanner.privatevehicles.presentation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.library.baseAdapters.BR;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.elrilin.android.common.model.Location;

public final class PrivateVehicleEditViewModel extends BaseObservable {

    private PrivateVehicle vehicle;
    private final ObservableBoolean canSave = new ObservableBoolean();
    private boolean processing;

    public boolean getProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /**
     * A vehicle without a type gets the car code, so getVehicleTypeRadioId has a type to switch on
     * and the car button starts checked. canSave is computed here once for the starting values.
     */
    public PrivateVehicleEditViewModel(PrivateVehicle vehicle) {
        this.vehicle = vehicle;
        if (vehicle.getType() == null) {
            vehicle.setType("me_car");
        }
        updateCanSave();
    }

    /**
     * Each button id maps to one type code, mirroring getVehicleTypeRadioId. An unknown id leaves
     * the type unchanged, and canSave is not recomputed because it does not depend on the type.
     */
    public RadioGroup.OnCheckedChangeListener createVehicleTypeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radioCar) {
                    vehicle.setType("me_car");
                } else if (id == R.id.radioMotorbike) {
                    vehicle.setType("me_mot");
                } else if (id == R.id.radioBicycle) {
                    vehicle.setType("cy_bic");
                }
            }
        };
    }

    public int getVehicleTypeRadioId() {
        switch (vehicle.getType()) {
            case "me_car":
                return R.id.radioCar;
            case "me_mot":
                return R.id.radioMotorbike;
            case "cy_bic":
                return R.id.radioBicycle;
            default:
                // A type code with no button gives 0, which is not a resource id, so no button
                // matches.
                return 0;
        }
    }

    public ObservableBoolean getCanSave() {
        return canSave;
    }

    public String getLabel() {
        return vehicle.getLabel();
    }

    public String getType() {
        return vehicle.getType();
    }

    public Location getLocation() {
        return vehicle.getLocation();
    }

    public void setLocation(Location location) {
        vehicle.setLocation(location);
        notifyPropertyChanged(BR.locationAddress);
        updateCanSave();
    }

    public String getLocationAddress() {
        Location location = vehicle.getLocation();
        return location != null ? location.getDisplayAddress() : null;
    }

    public TextWatcher createLabelWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the whole current text; an emptied field stores an empty string, which
                // updateCanSave counts as having no label.
                vehicle.setLabel(editable.toString());
                updateCanSave();
            }
        };
    }

    private void updateCanSave() {
        boolean hasLabel = !TextUtils.isEmpty(vehicle.getLabel());
        boolean hasLocation = vehicle.getLocation() != null;
        canSave.set(hasLabel && hasLocation);
    }
}
