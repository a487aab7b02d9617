/*
 * Holds the eleven views of the trip results layout as public fields, plus a protected
 * TripResultViewModel2. The concrete subclass implements setViewModel to write the views. The
 * static bind methods create a binding for a view that has already been inflated, tying it to
 * R.layout.routes.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.tripresult.TripResultViewModel2;

public abstract class TripResultsBinding extends ViewDataBinding {

    public final TextView titleView;
    public final RelativeLayout contentLayout;
    public final Button actionButton;
    public final SwipeRefreshLayout refreshLayout;
    public final Button filterButton;
    public final ListView tripList;
    public final LinearLayout emptyLayout;
    public final Button addButton;
    public final Button sortButton;
    public final Toolbar toolbar;
    public final Button shareButton;
    /**
     * Set by the subclass's setViewModel, and read when the views are bound.
     */
    protected TripResultViewModel2 viewModel;

    protected TripResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, RelativeLayout contentLayout, Button actionButton,
        SwipeRefreshLayout refreshLayout, Button filterButton, ListView tripList,
        LinearLayout emptyLayout, Button addButton, Button sortButton, Toolbar toolbar,
        Button shareButton) {
        // _localFieldCount is how many observables the subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.filterButton = filterButton;
        this.tripList = tripList;
        this.emptyLayout = emptyLayout;
        this.addButton = addButton;
        this.sortButton = sortButton;
        this.toolbar = toolbar;
        this.shareButton = shareButton;
    }

    public abstract void setViewModel(TripResultViewModel2 viewModel);

    public static TripResultsBinding bind(View view) {
        // Uses the application's default DataBindingComponent, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripResultsBinding bind(View view, Object component) {
        // The view must come from R.layout.routes. The result of the library bind is cast to
        // TripResultsBinding.
        return (TripResultsBinding)bind(component, view, R.layout.routes);
    }
}
