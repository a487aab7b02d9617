/*
 * Binds a SegmentDetailsViewModel to a segment row. The action icon gets the location icon, alpha
 * and background; the location view gets the title, a click handler and a visibility; the root
 * gets padding and a details click handler; and the included common layout receives the same
 * model. Six observable fields of the model are tracked as local ids 0 to 5 with dirty bits 0x1 to
 * 0x20, the included binding is id 6 with bit 0x40, the model itself is 0x80 and a full
 * invalidation is 0x100. executeBindings takes a snapshot of the bits, re-reads only the groups
 * whose mask matches, updates the matching views, and always finishes by running the included
 * binding's pending work.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.trip.details.ActionIconViewBinder;
import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel;
import com.elrilin.android.tripgo.view.ActionIconView;
import com.elrilin.android.tripgo.view.ActionLocationView;

public class TripSegmentItemBinding extends TripSegmentItemBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots; the layout at index 0 includes trip_segment_item_common,
        // whose binding lands in slot 3 of the bindings array.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"trip_segment_item_common"}, 
            new int[] {3}, 
            new int[] {com.ixtevik.android.tripplanner.R.layout.trip_segment_item_common});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private SegmentClickListener mClickHandler;

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public TripSegmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots mapBindings fills: the root layout, the action icon,
        // the action location and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripSegmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There are 7 local observable ids: the six model fields plus the included binding at id
        // 6.
        super(bindingComponent, root, 7
            , (ActionIconView) bindings[1], (TripSegmentItemCommonBinding) bindings[3], (ActionLocationView) bindings[2]
            );
        this.actionIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone passes every mask tested in executeBindings (0x1bf, 0x185, 0x182,
                // 0x188, 0x190, 0x1a0 and 0x180), so a full invalidation re-reads and re-applies
                // everything.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately here,
        // and hasPendingBindings likewise checks both.
        segmentCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (segmentCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled and routed to setSegment; other ids return false.
        if (BR.viewModel == variableId) {
            setSegment((SegmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSegment(@Nullable SegmentDetailsViewModel Segment) {
        this.viewModel = Segment;
        synchronized(this) {
            // 0x80 is in every read mask, so a new model re-reads all six fields and re-registers
            // their listeners; for example, 0x80 & 0x185 = 0x80.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same lifecycle owner as this
        // row.
        segmentCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 iconAlpha, 1
        // contentPadding, 2 actionBackground, 3 segmentTitle, 4 locationIcon and 5 hidePadding; 6
        // is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeSegmentIconAlpha((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeSegmentContentPadding((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSegmentActionBackground((ObservableInt) object, fieldId);
            case 3 :
                return onChangeSegmentName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSegmentLocationIcon((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeSegmentHidePadding((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCommon((TripSegmentItemCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSegmentIconAlpha(ObservableFloat SegmentIconAlpha, int fieldId) {
        // Each handler sets its bit only for whole-object notifications (BR._all); other property
        // ids are ignored and report false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentContentPadding(ObservableInt SegmentContentPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentActionBackground(ObservableInt SegmentActionBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentName(ObservableField<String> SegmentName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentLocationIcon(ObservableField<Drawable> SegmentLocationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentHidePadding(ObservableBoolean SegmentHidePadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommon(TripSegmentItemCommonBinding _CommonLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 is not in 0x1bf, so a change reported by the included binding skips
                    // every read here and only reaches the unconditional executeBindingsOn at the
                    // end.
                    mDirtyFlags |= 0x40L;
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
            // The snapshot and clear happen under the lock, so bits set by observers during this
            // pass stay pending for the next one.
            mDirtyFlags = 0;
        }
        SegmentDetailsViewModel SegmentViewModel = this.viewModel;
        ObservableFloat segmentIconAlpha = null;
        Drawable segmentLocationIconB = null;
        ObservableBoolean segmentHidePadding = null;
        boolean segmentHidePaddingB = false;
        ObservableField<String> segmentName = null;
        SegmentClickListener SegmentViewModelOnDetailClickAndroidVie = null;
        ObservableField<Drawable> segmentLocationIcon = null;
        ObservableInt segmentContentPadding = null;
        ObservableInt segmentActionBackground = null;
        float segmentIconAlphaB = 0f;
        int segmentActionBackgroundB = 0;
        String segmentNameB = null;
        int segmentContentPaddingB = 0;

        // 0x1bf covers every bit except 0x40, the included binding's bit.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // iconAlpha (0x1) and actionBackground (0x4) share mask 0x185, so a change to either
            // re-reads both, because ActionIconViewBinder.bind takes the two values together.
            if ((dirtyFlags & 0x185L) != 0) {

                    if (SegmentViewModel != null) {
                        // read SegmentViewModel.iconAlpha
                        segmentIconAlpha = SegmentViewModel.getIconAlpha();
                        // read SegmentViewModel.actionBackground
                        segmentActionBackground = SegmentViewModel.getActionBackground();
                    }


                    // A null model passes null here, which drops the previous listeners for ids 0
                    // and 2; the defaults 0f and 0 are then what gets bound.
                    updateRegistration(0, segmentIconAlpha);
                    updateRegistration(2, segmentActionBackground);


                    if (segmentIconAlpha != null) {
                        // read SegmentViewModel.iconAlpha.get()
                        segmentIconAlphaB = segmentIconAlpha.get();
                    }
                    if (segmentActionBackground != null) {
                        // read SegmentViewModel.actionBackground.get()
                        segmentActionBackgroundB = segmentActionBackground.get();
                    }
            }
            // 0x182 is contentPadding's bit 0x2 plus the model bit 0x80 and the invalidation bit
            // 0x100.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (SegmentViewModel != null) {
                        // read SegmentViewModel.contentPadding
                        segmentContentPadding = SegmentViewModel.getContentPadding();
                    }

                    updateRegistration(1, segmentContentPadding);


                    if (segmentContentPadding != null) {
                        // read SegmentViewModel.contentPadding.get()
                        segmentContentPaddingB = segmentContentPadding.get();
                    }
            }
            // 0x188 is the title bit 0x8 plus the model and invalidation bits.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (SegmentViewModel != null) {
                        // read SegmentViewModel.segmentTitle
                        segmentName = SegmentViewModel.getSegmentTitle();
                    }

                    updateRegistration(3, segmentName);


                    if (segmentName != null) {
                        // read SegmentViewModel.segmentTitle.get()
                        segmentNameB = segmentName.get();
                    }
            }
            // 0x190 is the locationIcon bit 0x10 plus the model and invalidation bits.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (SegmentViewModel != null) {
                        // read SegmentViewModel.locationIcon
                        segmentLocationIcon = SegmentViewModel.getLocationIcon();
                    }

                    updateRegistration(4, segmentLocationIcon);


                    if (segmentLocationIcon != null) {
                        // read SegmentViewModel.locationIcon.get()
                        segmentLocationIconB = segmentLocationIcon.get();
                    }
            }
            // 0x1a0 is the hidePadding bit 0x20 plus the model and invalidation bits. For example,
            // a hidePadding change sets 0x20, which passes 0x1bf and 0x1a0 but no other mask, so
            // only the visibility of actionLocation is updated.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (SegmentViewModel != null) {
                        // read SegmentViewModel.hidePadding
                        segmentHidePadding = SegmentViewModel.getHidePadding();
                    }

                    updateRegistration(5, segmentHidePadding);


                    if (segmentHidePadding != null) {
                        // read SegmentViewModel.hidePadding.get()
                        segmentHidePaddingB = segmentHidePadding.get();
                    }
            }
            // 0x180 fires only for a new model or a full invalidation, because the click handlers
            // depend on the model object and not on any observable field.
            if ((dirtyFlags & 0x180L) != 0) {

                        // A single SegmentClickListener is created lazily and re-bound to each new
                        // model, so a rebind does not allocate a new listener.
                        if (SegmentViewModel != null) {
                            // read SegmentViewModel::onDetailsClick
                            SegmentViewModelOnDetailClickAndroidVie = (((mClickHandler == null) ? (mClickHandler = new SegmentClickListener()) : mClickHandler).bind(SegmentViewModel));
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, segmentLocationIconB);
        }
        if ((dirtyFlags & 0x185L) != 0) {

            ActionIconViewBinder.bind(this.actionIcon, segmentIconAlphaB, segmentActionBackgroundB);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // With a null model, the listener variable stays null, which removes the root's click
            // listener.
            this.rootLayout.setOnClickListener(SegmentViewModelOnDetailClickAndroidVie);
            // The location line, shown only for a segment with a place, opens that place's street view.
            this.actionLocation.setOnClickListener(SegmentViewModel == null ? null : v -> SegmentViewModel.emitLocation());
            // Passes the same model to the included layout, whose own bindings apply it when
            // executeBindingsOn runs below.
            this.segmentCommon.setSegment(SegmentViewModel);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Pads with the contentPadding value, which is 0 when the model or the field is null.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, segmentContentPaddingB);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.actionLocation, segmentNameB);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The visibility comes from the hidePadding flag through Converters; a null model
            // passes false.
            this.actionLocation.setVisibility(Converters.convertBooleanToViewVisibility(segmentHidePaddingB));
        }
        // Runs the included binding's pending work on every pass, whatever bits were set, so its
        // views stay in step with this row.
        executeBindingsOn(this.segmentCommon);
    }
    // Listener Stub Implementations
    public static class SegmentClickListener implements View.OnClickListener{
        /**
         * The model that this listener forwards clicks to; it is replaced on every bind.
         */
        private SegmentDetailsViewModel segment;

        public SegmentClickListener bind(SegmentDetailsViewModel segment) {
            this.segment = segment;
            // Returns null for a null model, so the caller installs no listener instead of one
            // that would dereference null in onClick.
            return segment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // segment is non-null here whenever the listener was installed through bind, since
            // bind only returns itself for a non-null model.
            this.segment.onDetailsClick(arg0);
        }
    }
}
