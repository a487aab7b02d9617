/*
 * Abstract binding for the summary_segment layout that holds the Segment to display. inflate
 * builds the view hierarchy and returns its binding; subclasses decide how setSegment pushes the
 * segment into the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;

public abstract class SummarySegmentBinding extends ViewDataBinding {

    protected elrilin.tripkit.routing.Segment segment;

    protected SummarySegmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SummarySegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static SummarySegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast, so the summary_segment layout's binding must be a subclass of this
        // type.
        return (SummarySegmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.summary_segment, root, attachToRoot, bindingComponent);
    }

    public abstract void setSegment(@Nullable elrilin.tripkit.routing.Segment segment);
}
