/*
 * Abstract binding for the timetable_entry2 layout that holds six view references and a
 * ServiceItem view model. bind attaches to an existing view, and subclasses supply setViewModel to
 * fill the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;

public abstract class TimetableEntry2Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;
    /**
     * Holds whatever ServiceItem was last given to setViewModel, possibly null.
     */
    protected ServiceItem viewModel;
    /**
     * Subclasses must pass views in this parameter order (title, subtitle, description, duration,
     * container, icon). Swapping two TextView arguments still compiles but assigns the wrong
     * views.
     */
    protected TimetableEntry2Binding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView descriptionText, TextView durationText, LinearLayout containerLayout, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
    }

    @Nullable
    public static TimetableEntry2Binding bind(@NonNull View root) {
        // Uses the default binding component. The result is @Nullable, so callers must check it.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View root)}
     */
    @Nullable
    @Deprecated
    public static TimetableEntry2Binding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast requires the view's layout binding to be a subclass of this type.
        return (TimetableEntry2Binding) bind(bindingComponent, root, R.layout.timetable_entry2);
    }

    public abstract void setViewModel(@Nullable ServiceItem viewModel);
}
