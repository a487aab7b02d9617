/*
 * Abstract binding for a trip segment row. It holds the action icon, the location view and an
 * included common segment binding, plus the segment view model that subclasses store and read
 * during their rebinds.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel;
import com.elrilin.android.tripgo.view.ActionIconView;
import com.elrilin.android.tripgo.view.ActionLocationView;

public abstract class TripSegmentItemBaseBinding extends ViewDataBinding {

    public final TripSegmentItemCommonBinding segmentCommon;

    public final ActionIconView actionIcon;

    public final ActionLocationView actionLocation;

    protected SegmentDetailsViewModel viewModel;

    protected TripSegmentItemBaseBinding(Object bindingComponent, View root, int localFieldCount
, ActionIconView actionIcon, TripSegmentItemCommonBinding segmentCommon, ActionLocationView actionLocation
) {
        super(bindingComponent, root, localFieldCount);
        this.actionIcon = actionIcon;
        this.segmentCommon = segmentCommon;
        // Makes this binding the container of the included one, so rebind requests from
        // segmentCommon are routed through this binding.
        setContainedBinding(this.segmentCommon);

        this.actionLocation = actionLocation;
    }
}
