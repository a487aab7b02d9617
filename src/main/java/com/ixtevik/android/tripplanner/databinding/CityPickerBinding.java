/*
 * Base binding type for the city picker layout. It holds the toolbar view and the
 * CityPickerPresenter variable. Its static inflate methods build a concrete binding from
 * R.layout.city_picker through the data binding runtime, and subclasses implement setViewModel to
 * store the presenter and schedule a rebind.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.cities.CityPickerPresenter;

public abstract class CityPickerBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    protected CityPickerPresenter viewModel;

    protected CityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CityPickerPresenter viewModel);

    public static CityPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CityPickerBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.city_picker, null, false, component);
    }
}
