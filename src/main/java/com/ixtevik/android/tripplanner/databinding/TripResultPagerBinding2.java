/*
 * Binds a trip-result view model to a pager layout: a ViewPager shows the trip groups at the
 * model's position, and a progress bar's visibility follows the loading flag. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, and updates only the views whose inputs
 * changed. Bits 0 to 2 track the observed tripGroups, loading and position fields, bit 3 tracks
 * the view model itself, and bit 4 marks a full invalidation. The pager change callback closes the
 * loop by writing the current page back into position.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.tripresult.PagerBindings;
import com.ixtevik.android.tripplanner.tripresult.TripResultViewModel;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import elrilin.tripkit.routing.TripGroup;

/**
 * Real binding class with data and listeners
 */
@SuppressWarnings("unchecked")
public class TripResultPagerBinding2 extends TripResultPagerBinding {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds all three views
     * by their binding tags alone.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root FrameLayout is binding index 0 and the progress bar is index 2; the pager at index
     * 1 is handed to the base class.
     */
    private final FrameLayout container;
    private final MaterialProgressBar progressBar;
    // pending binding flags
    private long mDirtyFlags = -1L;

    public TripResultPagerBinding2(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of tagged views that mapBindings collects into the array passed to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private TripResultPagerBinding2(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // This 3 is the count of observable local fields, ids 0 to 2, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 3,
                (ViewPager) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        // The tags were only needed to locate views in mapBindings, and here they are cleared.
        this.container.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first executeBindings reads every input and also installs the page
        // change listener, which is only installed under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than ORed in: 16 already passes masks 31, 29, 26 and 16
            // in executeBindings (16 & 29 = 16, 16 & 26 = 16), so every branch runs on the next
            // pass.
            mDirtyFlags = 1 << 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // it was not set here.
        if (BR.viewModel == variableId) {
            setTripResult((TripResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTripResult(TripResultViewModel TripResult) {
        this.tripResult = TripResult;
        synchronized (this) {
            // Bit 3 (value 8) is in masks 29 and 26, so a new model re-reads all three observables
            // and re-registers their listeners. For example, 8 & 29 = 8 and 8 & 26 = 8, while 8 &
            // 16 = 0 keeps the page listener that is already installed.
            mDirtyFlags |= 1 << 3L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 for
        // tripGroups, 1 for loading and 2 for position.
        switch (localFieldId) {
        case 0:
            return onChangeTripsList((ObservableField<List<TripGroup>>) object, fieldId);
        case 1:
            return onChangeLoading((ObservableBoolean) object, fieldId);
        case 2:
            return onChangeProgress((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTripsList(
            ObservableField<List<TripGroup>> TripsList,
            int fieldId) {
        // Only a whole-object notification (BR._all), which these observable types send when their
        // value is set, dirties the binding; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 0L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableInt Progress,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so changes that arrive during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripResultViewModel TripResultViewModel = this.tripResult;
        ObservableField<List<TripGroup>> tripResultViewModelTripsList1 = null;
        int tripResultViewModelProgressB = 0;
        List<TripGroup> tripResultViewModelTripsListB = null;
        ObservableInt tripResultViewModelProgress1 = null;
        boolean tripResultViewModelLoadingB = false;
        ObservableBoolean tripResultViewModelLoading = null;

        if ((dirtyFlags & 31) != 0) {

            // Mask 29 covers bits 0, 2, 3 and 4: tripGroups, position, the model, or a full
            // invalidation. A loading change alone (value 2) gives 2 & 29 = 0 and skips this
            // block.
            if ((dirtyFlags & 29) != 0) {

                if (TripResultViewModel != null) {
                    // read tripResultViewModel.tripGroups
                    tripResultViewModelTripsList1 = TripResultViewModel.getTripGroups();
                    // read tripResultViewModel.position
                    tripResultViewModelProgress1 = TripResultViewModel.getPosition();
                }


                // Moves the listeners for local ids 0 and 2 onto whatever instances the model now
                // returns; passing null drops the old listener, so a null model leaves nothing
                // observed.
                updateRegistration(0, tripResultViewModelTripsList1);
                updateRegistration(2, tripResultViewModelProgress1);


                if (tripResultViewModelTripsList1 != null) {
                    // read tripResultViewModel.tripGroups.get()
                    tripResultViewModelTripsListB = tripResultViewModelTripsList1.get();
                }
                if (tripResultViewModelProgress1 != null) {
                    // read tripResultViewModel.position.get()
                    tripResultViewModelProgressB = tripResultViewModelProgress1.get();
                }
            }
            // Mask 26 covers bits 1, 3 and 4: loading, the model, or a full invalidation. A
            // loading change (2 & 26 = 2) reaches this block without re-reading the list.
            if ((dirtyFlags & 26) != 0) {

                if (TripResultViewModel != null) {
                    // read tripResultViewModel.loading
                    tripResultViewModelLoading = TripResultViewModel.getLoading();
                }

                updateRegistration(1, tripResultViewModelLoading);


                if (tripResultViewModelLoading != null) {
                    // read tripResultViewModel.loading.get()
                    tripResultViewModelLoadingB = tripResultViewModelLoading.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 26) != 0) {
            // With a null model or a null loading field, the flag stays false and that value is
            // still passed to the converter.
            this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(tripResultViewModelLoadingB));

        }
        if ((dirtyFlags & 16) != 0) {

            // Runs only on bit 4, that is, after construction or invalidateAll; a new view model
            // keeps the listener already installed.
            PagerBindings.setPageChangeListener(this.pager, mPageChangeCallback);
        }
        if ((dirtyFlags & 29) != 0) {

            // Runs under the same mask 29 as the reads, so the list and position are always
            // applied together; a null model passes position 0 and a null list.
            PagerBindings.setTripGroups(this.pager, tripResultViewModelProgressB, tripResultViewModelTripsListB);
        }
    }
    /**
     * Handed to PagerBindings as the page change callback. When the model and its position are
     * present, it writes the pager's current item into position. Because position is observed as
     * local id 2, that write sets bit 2 and schedules a rebind, which passes the new position back
     * into setTripGroups.
     */
    private InverseBindingListener mPageChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the pager's current item back into tripResult's position
            int state = TripResultPagerBinding2.this.pager.getCurrentItem();
            TripResultViewModel tripResultViewModel = TripResultPagerBinding2.this.tripResult;
            boolean tripResultJavaLangObjectNull = false;



            // A null model or a null position makes the callback do nothing, so page changes
            // before setTripResult are not recorded.
            tripResultJavaLangObjectNull = (tripResultViewModel) != (null);
            if (tripResultJavaLangObjectNull) {


                ObservableInt progress = tripResultViewModel.getPosition();
                boolean progressJavaLangObjectNull = false;



                progressJavaLangObjectNull = (progress) != (null);
                if (progressJavaLangObjectNull) {
                    progress.set(state);
                }
            }
        }
    };
}
