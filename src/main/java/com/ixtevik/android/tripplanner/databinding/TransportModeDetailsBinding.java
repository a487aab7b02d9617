/*
 * Abstract base for the transport_mode_details layout. It exposes ten views from that layout as
 * final fields and holds five bound variables for a subclass. The setters declared here are
 * abstract, so the subclass decides how each one marks its bindings dirty. The static bind
 * attaches an existing view to the layout id and casts the binding it gets back.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListContract;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel;
import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences;

public abstract class TransportModeDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Spinner modeSpinner;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Spinner unitSpinner;
    /**
     * Variables read by subclass binding code; each stays null until something assigns it.
     */
    protected TransportPreferences transportModel;
    protected TransitModeListViewModel modeDetails;
    protected me.tatarka.bindingcollectionadapter2.ItemBinding presenter;
    protected VehicleListContract privateVehicle;
    protected BookingAuthViewModel tripSettings;

    /**
     * The constructor only stores the views it is given; finding and casting them is left to the
     * caller.
     */
    protected TransportModeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Spinner modeSpinner, ImageButton backButton, ImageButton editButton, TextView titleText,
        TextView subtitleText, LinearLayout detailsContainer, FrameLayout contentFrame,
        LinearLayout headerLayout, Toolbar toolbar, Spinner unitSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeSpinner = modeSpinner;
        this.backButton = backButton;
        this.editButton = editButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsContainer = detailsContainer;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.unitSpinner = unitSpinner;
    }

    public abstract void setTransportModel(@Nullable TransportPreferences transportModel);

    public abstract void setModeDetails(@Nullable TransitModeListViewModel modeDetails);

    public abstract void setPresenter(@Nullable me.tatarka.bindingcollectionadapter2.ItemBinding presenter);

    public abstract void setTripSettings(@Nullable BookingAuthViewModel tripSettings);

    @Deprecated
    public static TransportModeDetailsBinding bind(View view, Object component) {
        // This calls the protected ViewDataBinding.bind(component, view, layoutId) overload, not
        // itself, with the arguments in a different order; the cast holds only if that layout id
        // maps to this type.
        return (TransportModeDetailsBinding) bind(component, view, R.layout.transport_mode_details);
    }
}
