/*
 * The view model's two observable fields, from getSegments and getTimeRange, are watched as local
 * fields 0 and 1, so a change to either rebinds only its own view. Four dirty bits drive
 * executeBindings: 0x1 means segments changed, 0x2 the time range changed, 0x4 the view model was
 * replaced and 0x8 a full invalidate. Each pass re-reads the fields from the current view model
 * and re-registers observation on them, then pushes the values into the title text and the segment
 * strip.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.view.SummarySegmentsView;

import java.util.List;

import elrilin.tripkit.routing.Segment;

/**
 * Binds an AgendaTripViewModel to a card showing its time range and a segment strip. Clicking the card notifies
 * the item's trip-details tap notifier.
 */
public class SummaryCardBinding extends SummaryCardBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * A value of -1 keeps hasPendingBindings true until the first pass; the constructor's
     * invalidateAll then sets just 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mCardView;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final SummarySegmentsView mSegmentsView;
    private final View.OnClickListener mClickCallback;

    public SummaryCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the card at index 0, the title text at 1 and the segment strip
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SummaryCardBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two observable local fields: id 0 for the segments and id 1 for the time-range text,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSegmentsView = (SummarySegmentsView) bindings[2];
        this.mSegmentsView.setTag(null);
        setRootTag(root);
        // One callback with id 1, attached to the card; onClick does not use the id.
        mClickCallback = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough here: every mask in executeBindings includes it, so a full
                // invalidate refreshes the listener, the title and the segments.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets 0x4, which re-reads both fields and updates both views but
     * leaves the click listener alone, since onClick reads mViewModel when the tap happens.
     */
    public void setViewModel(@Nullable com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSegments((ObservableField<List<Segment>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSegments(ObservableField<List<Segment>> ViewModelSegments, int fieldId) {
        // Only BR._all, the id ObservableField reports when its value is set, counts; any other
        // property id marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel ViewModel = mViewModel;
        ObservableField<List<Segment>> ViewModelSegments = null;
        java.util.List<Segment> viewModelSegmentsGet = null;
        ObservableField<java.lang.String> ViewModelTitle = null;
        java.lang.String viewModelTitleGet = null;

        // 0xf covers all four bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. Example: if only the time range changed (0x2), then 0x2 & 0xd is
            // 0 and the segments are neither read nor pushed, while 0x2 & 0xe is 2 and the title
            // is read again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.segments
                        ViewModelSegments = ViewModel.getSegments();
                    }
                    // Observation moves to the field just read, so a later set on it reaches
                    // onFieldChange with id 0; the call runs even when that field is null.
                    updateRegistration(0, ViewModelSegments);


                    if (ViewModelSegments != null) {
                        // read ViewModel.segments.get()
                        viewModelSegmentsGet = ViewModelSegments.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle = ViewModel.getTimeRange();
                    }
                    // Same registration for id 1, using the field returned by getTimeRange.
                    updateRegistration(1, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = ViewModelTitle.get();
                    }
            }
        }
        // Only a full invalidate attaches the click listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mCardView.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or no field, viewModelTitleGet stays null and that null is what
            // the text view receives.
            TextViewBindingAdapter.setText(this.mTitleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model or no segments field.
            this.mSegmentsView.setSegments(viewModelSegmentsGet);
        }
    }
    // Listener Stub Implementations
        @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // component.mViewModel
        com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel ViewModel = mViewModel;
        // component.mViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // component.mViewModel.getTripDetailsTap()
        com.ixtevik.android.tripplanner.util.TapNotifier<com.ixtevik.android.tripplanner.agenda2.ViewAgendaTripDetails> ViewModelTripDetailsTap = null;
        // component.mViewModel.getTripDetailsTap() != null
        boolean ViewModelTripDetailsTapJavaLangObjectNull = false;

        // Taps go to the notifier returned by getDetails; if the view model or the notifier is
        // missing, the tap is dropped.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            ViewModelTripDetailsTap = ViewModel.getDetails();

            ViewModelTripDetailsTapJavaLangObjectNull = (ViewModelTripDetailsTap) != (null);
            if (ViewModelTripDetailsTapJavaLangObjectNull) {


                ViewModelTripDetailsTap.notifyTap();
            }
        }
    }
}
