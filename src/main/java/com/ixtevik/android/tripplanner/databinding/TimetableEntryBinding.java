/*
 * Holds the single TimetableEntryView of a timetable row as entryView and a ServiceItem in
 * timetableEntry, which subclasses fill. After the base setup, the constructor only stores the
 * view.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.elrilin.android.tripgo.view.TimetableEntryView;

public abstract class TimetableEntryBinding extends ViewDataBinding {
    public final TimetableEntryView entryView;
    protected ServiceItem timetableEntry;

    protected TimetableEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TimetableEntryView entryView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entryView = entryView;
    }
}
