/*
 * Base binding type for the date and time picker dialog. It exposes the spinner, the two radio
 * buttons, their radio group and the time picker, and it holds two variables. The
 * TripTimeViewModel supplies the radio checked state and the spinner selection, and the
 * NewDateTimePickerDialogFragment receives the radio clicks. The subclass implements both setters
 * and applies them in its binding pass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel;
import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment;

public abstract class DateTimePickerBinding extends ViewDataBinding {

    public final Spinner spinner;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public final RadioGroup radioGroup;

    public final TimePicker timePicker;

    protected NewDateTimePickerDialogFragment fragment;

    protected TripTimeViewModel viewModel;

    protected DateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Spinner spinner, RadioButton firstRadio, RadioButton secondRadio, RadioGroup radioGroup,
        TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.timePicker = timePicker;
    }

    public abstract void setViewModel(TripTimeViewModel viewModel);

    public abstract void setFragment(NewDateTimePickerDialogFragment fragment);

}
