/*
 * Abstract base for a layout with a toolbar that also takes a RegionSearchViewModel and an item
 * binding, which subclasses such as ToolbarRecyclerBinding store through the two setters.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.transport.RegionSearchViewModel;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    protected RegionSearchViewModel transportModel;
    protected me.tatarka.bindingcollectionadapter2.ItemBinding presenter;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount sets how many observables the subclass may register.
     */
    protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setTransportModel(RegionSearchViewModel transportModel);
    public abstract void setPresenter(me.tatarka.bindingcollectionadapter2.ItemBinding presenter);
}
