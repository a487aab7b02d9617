/*
 * Abstract binding for the location search screen. It keeps final references to seven views handed
 * in by a subclass constructor and passes the observable count straight to ViewDataBinding. The
 * search model and the activity are declared as protected fields with abstract setters, so each
 * concrete binding decides how those two variables are stored and bound.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.search.LocationSearchViewModel;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;

public abstract class SearchLocationBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final Button button;
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final RelativeLayout rootLayout;
    protected LocationSearchViewModel searchModel;
    protected SearchLocationActivity activity;

    protected SearchLocationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout container, Button button, CardView firstCard,
                                        CardView secondCard, TextView titleView, Toolbar toolbar,
                                        RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.button = button;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }
    /**
     * Neither setter has a body here, and this class neither writes nor reads the two protected
     * fields.
     */
    public abstract void setSearchModel(LocationSearchViewModel searchModel);
    public abstract void setActivity(SearchLocationActivity activity);

}
