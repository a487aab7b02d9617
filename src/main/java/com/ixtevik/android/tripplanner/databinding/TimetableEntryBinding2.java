/*
 * Gives a timetable row binding typed, final references to its thirteen views plus three protected
 * view-model slots. Instances are created by inflating the timetable_entry layout through
 * ViewDataBinding.inflateInternal. The subclass that the layout maps to finds the views, hands
 * them to this constructor in a fixed order and implements the three setters. Callers inflate
 * through the static methods, then supply the models through those setters.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the timetable row binding that holds three view models as variables. Concrete classes
 * supply the setters and the bind logic.
 */
public abstract class TimetableEntryBinding2 extends ViewDataBinding {

    // views

    public final android.widget.ImageView modeIcon;

    /**
     * Every view field is assigned once in the constructor and never changes for the life of the
     * binding.
     */
    public final android.widget.TextView titleText;

    public final android.widget.RelativeLayout titleContainer;

    public final android.widget.ImageView accessoryIcon;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView trailingText;

    public final android.widget.ImageView leadingIcon;

    public final android.view.View divider;

    public final android.widget.TextView timeText;

    public final android.widget.TextView delayText;

    public final android.widget.LinearLayout actionContainer;

    public final android.widget.TextView actionText;

    public final android.widget.ImageView actionIcon;

    // variables
    protected com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel mTripDetailsMode;
    /**
     * Subclasses store the values from the setters below in these fields. They stay null until a
     * setter runs.
     */
    protected com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel mOccupancy;
    protected com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel mStatus;

    /**
     * The views are positional: titleText, subtitleText, trailingText, timeText, delayText and
     * actionText are all TextViews, so two swapped arguments would still compile but bind the
     * wrong widget.
     */
    protected TimetableEntryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView modeIcon
        , android.widget.TextView titleText
        , android.widget.RelativeLayout titleContainer
        , android.widget.ImageView accessoryIcon
        , android.widget.TextView subtitleText
        , android.widget.TextView trailingText
        , android.widget.ImageView leadingIcon
        , android.view.View divider
        , android.widget.TextView timeText
        , android.widget.TextView delayText
        , android.widget.LinearLayout actionContainer
        , android.widget.TextView actionText
        , android.widget.ImageView actionIcon
        ) {
        // The local field count sets how many observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.modeIcon = modeIcon;
        this.titleText = titleText;
        this.titleContainer = titleContainer;
        this.accessoryIcon = accessoryIcon;
        this.subtitleText = subtitleText;
        this.trailingText = trailingText;
        this.leadingIcon = leadingIcon;
        this.divider = divider;
        this.timeText = timeText;
        this.delayText = delayText;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
    }
    /**
     * The setters are abstract, so the base class never stores a model or requests a rebind
     * itself; the subclass decides both.
     */
    public abstract void setOccupancyModel(com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel occupancyModel);
    public abstract void setTripDetailsMode(com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel tripDetailsMode);
    public abstract void setStatusModel(com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel statusModel);
    /**
     * Uses the default binding component, so custom binding adapters come from the app-wide
     * setting.
     */
    public static TimetableEntryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload routes through the deprecated one below, so that overload must stay for as
        // long as this one calls it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimetableEntryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The concrete class returned depends on the layout resource. It must produce a binding of
        // this type, or the assignment fails with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.ixtevik.android.tripplanner.R.layout.timetable_entry, root, attachToRoot, component);
    }
}
