/*
 * Binds a TripGroupViewModel to a container and a SummarySegmentsView: the model's summary segment
 * list goes to the view, and a click on the container calls the model's selectTrip. No observables
 * are registered, so the view is refreshed only when setViewModel or invalidateAll sets a dirty
 * bit and the requested pass runs executeBindings.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;

public class SummarySegmentsBinding extends BookingViewModelBinding implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final com.ixtevik.android.tripplanner.view.SummarySegmentsView segmentsView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener segmentClickListener;

    public SummarySegmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SummarySegmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing in the layout is observed, which is why onFieldChange
        // below always returns false.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.segmentsView = (com.ixtevik.android.tripplanner.view.SummarySegmentsView) bindings[1];
        this.segmentsView.setTag(null);
        setRootTag(root);
        // listeners
        this.segmentClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit. Both masks in executeBindings include it, so
                // that pass attaches the listener and reads the segments.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 makes the next pass re-read getSummarySegments but does not re-attach the
            // click listener, which depends on bit 1 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<elrilin.tripkit.routing.Segment> viewModelSummarySegments = null;
        com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel viewModel = this.viewModel;

        // getSummarySegments returns a plain List, not an observable, so changes inside the model
        // are picked up only when a new pass is triggered. With a null model, setSegments receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getSummarySegments()
                    viewModelSummarySegments = viewModel.getSummarySegments();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(segmentClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.segmentsView.setSegments(viewModelSummarySegments);
        }
    }
    /**
     * sourceId and the view are ignored; without a model, the click does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectTrip();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
