/*
 * Abstract binding base that adds one protected StopItemViewModel field, timetableViewModel, and
 * passes its constructor arguments straight to ViewDataBinding.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TimetableScreenBinding extends ViewDataBinding {

    protected com.ixtevik.android.tripplanner.optustimetables.StopItemViewModel timetableViewModel;

    protected TimetableScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
