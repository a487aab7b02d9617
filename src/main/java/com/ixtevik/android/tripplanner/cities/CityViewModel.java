/*
 * Holds one city row's location as an observable field for data binding and passes view clicks to
 * the listener the presenter sets; a click that comes before a listener is set is ignored.
 */
package com.ixtevik.android.tripplanner.cities;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrilin.android.common.model.Location;

import rx.functions.Action1;

public class CityViewModel {
    private final ObservableField<Location> location = new ObservableField<>();
    private Action1<CityViewModel> clickListener;

    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.call(this);
        }
    }

    public ObservableField<Location> getLocation() {
        return location;
    }

    void setClickListener(Action1<CityViewModel> clickListener) {
        this.clickListener = clickListener;
    }
}
