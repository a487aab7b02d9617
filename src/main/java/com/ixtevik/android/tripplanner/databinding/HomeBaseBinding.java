/*
 * Declares the view references and variable setters for the layout R.layout.home, and binds no
 * expressions itself. The static bind methods attach a binding to an already-inflated view through
 * the data-binding library and cast the result to this type. Subclasses pass each child view
 * through the constructor and implement the two abstract setters for the trip and header
 * variables.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.trip.planning.TripPlanNavigator;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;

public abstract class HomeBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Uses the default binding component set on DataBindingUtil, so callers do not need to supply
     * one.
     */
    public static HomeBaseBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own binding component. The layout id tells the library
     * which binding to create for the view.
     */
    @Deprecated
    public static HomeBaseBinding bind(
            android.view.View view,
            Object bindingComponent) {
        return (HomeBaseBinding) bind(bindingComponent, view, R.layout.home);
    }

    /**
     * Child-view references are set once in the constructor and never reassigned. The root view is
     * held by the base class instead.
     */
    public final ImageButton moreButton;
    public final LinearLayout detailsLayout;
    public final TextView titleText;
    public final RadioButton selectedRadioButton;
    public final ImageButton shareButton;
    public final LinearLayout infoLayout;
    public final TextView subtitleText;
    public final RadioButton radioButton;
    public final TextView durationText;
    public final FrameLayout priceFrame;
    public final Button bookButton;
    public final CardView bookCard;
    public final Button actionButton;
    public final RelativeLayout contentRelative;
    public final CardView topCard;
    public final CardView bottomCard;
    public final ImageButton editButton;
    public final Button cancelButton;
    public final FrameLayout mainFrame;
    public final RelativeLayout footerLayout;
    public final View divider;
    /**
     * Hold the current binding variables for subclasses. Nothing in this class reads them.
     */
    protected TripViewModel tripViewModel;
    protected TripPlanNavigator headerViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it goes
     * unchanged to the base class. The remaining arguments are the views found in the inflated
     * layout, in the declared order.
     */
    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton moreButton, LinearLayout detailsLayout, TextView titleText, RadioButton selectedRadioButton, ImageButton shareButton, LinearLayout infoLayout, TextView subtitleText, RadioButton radioButton, TextView durationText, FrameLayout priceFrame, Button bookButton, CardView bookCard, Button actionButton, RelativeLayout contentRelative, CardView topCard, CardView bottomCard, ImageButton editButton, Button cancelButton, FrameLayout mainFrame, RelativeLayout footerLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = moreButton;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.selectedRadioButton = selectedRadioButton;
        this.shareButton = shareButton;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.radioButton = radioButton;
        this.durationText = durationText;
        this.priceFrame = priceFrame;
        this.bookButton = bookButton;
        this.bookCard = bookCard;
        this.actionButton = actionButton;
        this.contentRelative = contentRelative;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.editButton = editButton;
        this.cancelButton = cancelButton;
        this.mainFrame = mainFrame;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    /**
     * Setters for the two layout variables. The header variable is typed as TripPlanNavigator.
     */
    public abstract void setHeaderViewModel(TripPlanNavigator headerViewModel);
    public abstract void setTripViewModel(TripViewModel tripViewModel);

}
