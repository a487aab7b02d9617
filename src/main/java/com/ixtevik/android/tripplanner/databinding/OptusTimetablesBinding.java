/*
 * Declares the binding for the timetable list screen: the swipe-refresh layout, the toolbar, and
 * the view model and item binding that the generated subclass pushes into the list. The inflate
 * methods build the R.layout.optus_timetables layout through the data-binding library and cast the
 * result to this type.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.optustimetables.OptusStopsViewModel;

public abstract class OptusTimetablesBinding extends ViewDataBinding {

    protected OptusStopsViewModel viewModel;
    protected me.tatarka.bindingcollectionadapter2.ItemBinding adapter;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    protected OptusTimetablesBinding(Object component, View view, int fieldCount, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(component, view, fieldCount);
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public static OptusTimetablesBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, so callers don't have to supply one.
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptusTimetablesBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, Object obj) {
        // The cast depends on inflateInternal producing this binding type for this layout; root
        // and attachToRoot are passed through unchanged.
        return (OptusTimetablesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.optus_timetables, root, attachToRoot, obj);
    }

    public abstract void setAdapter(me.tatarka.bindingcollectionadapter2.ItemBinding adapter);

    public abstract void setViewModel(OptusStopsViewModel optusStopsViewModel);
}
