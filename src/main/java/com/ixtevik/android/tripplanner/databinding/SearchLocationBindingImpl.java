/*
 * Drives the search location screen from a SearchLocationState. It sets the visibility of the
 * root, progress bar, loading indicator and result list, supplies the result adapter, and feeds
 * two nested layouts. A changed observable or a new state only sets a bit in mDirtyFlags.
 * executeBindings then re-reads the values whose masks match, re-registers observers, updates
 * views, hands the state and its error view model to the nested bindings, and finally runs their
 * pending passes. invalidateAll, hasPendingBindings and setLifecycleOwner also reach both nested
 * bindings, keeping all three in step.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchLocationBindingImpl extends SearchLocationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots. Slot 0 (the root) holds the search bar include in slot 6,
        // and slot 2 (the overlay frame) holds the error include in slot 7. mapBindings therefore
        // yields bindings rather than plain views for those slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"search_view_and_city_selector"},
            new int[] {6},
            new int[] {com.ixtevik.android.tripplanner.R.layout.search_view_and_city_selector});
        sIncludes.setIncludes(2, 
            new String[] {"search_error"},
            new int[] {7},
            new int[] {com.ixtevik.android.tripplanner.R.layout.search_error});
        // There are no id-only views, so every slot is found through layout tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mRootContainer;
    private final MaterialProgressBar loadingProgress;
    private final android.widget.FrameLayout mOverlay;
    private final android.widget.ProgressBar mLoadingIndicator;
    private final com.ixtevik.android.tripplanner.databinding.SearchErrorBinding mSearchErrorBinding;

    public SearchLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven local fields match registration ids 0 to 6 in onFieldChange. Slot 4 becomes
        // mRoot, whose visibility follows rootVisible, while slot 0 is the outer container kept as
        // mRootContainer.
        super(bindingComponent, root, 7, (LinearLayout) bindings[4], (RecyclerView) bindings[3],
            (SearchViewAndCitySelectorBinding) bindings[6]);
        this.mRoot.setTag(null);
        this.mRootContainer = (android.widget.LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.loadingProgress = (MaterialProgressBar) bindings[1];
        this.loadingProgress.setTag(null);
        this.mOverlay = (android.widget.FrameLayout) bindings[2];
        this.mOverlay.setTag(null);
        this.mSearchErrorBinding = (com.ixtevik.android.tripplanner.databinding.SearchErrorBinding) bindings[7];
        // Makes this binding the container of the error binding, as the base constructor does for
        // the search bar binding.
        setContainedBinding(this.mSearchErrorBinding);
        this.mLoadingIndicator = (android.widget.ProgressBar) bindings[5];
        this.mLoadingIndicator.setTag(null);
        this.searchResultsList.setTag(null);
        setRootTag(root);
        // Sets 0x100, which every mask in executeBindings contains. The first pass therefore
        // refreshes every view and installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        // The nested bindings keep their own dirty flags, so they must be invalidated separately.
        searchViewAndCitySelector.invalidateAll();
        mSearchErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts, because executeBindings runs their
        // passes from here.
        if (searchViewAndCitySelector.hasPendingBindings()) {
            return true;
        }
        if (mSearchErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only viewModel is declared here; any other id returns false with nothing changed.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.geocoding.SearchLocationState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.ixtevik.android.tripplanner.geocoding.SearchLocationState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every per-value mask (0x181 through 0x1c0), so a new state forces all of
            // its observables to be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that nested bindings observing lifecycle-aware values use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        searchViewAndCitySelector.setLifecycleOwner(lifecycleOwner);
        mSearchErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return tells the library to schedule a rebind. Each handler only sets its own bit
        // and leaves the reading to executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeShowRetry((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRootVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<com.ixtevik.android.tripplanner.geocoding.LocationItemBase>) object, fieldId);
            case 3 :
                return onChangeLoadingIndicatorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeLoadingProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSearchViewAndCitySelector((com.ixtevik.android.tripplanner.databinding.SearchViewAndCitySelectorBinding) object, fieldId);
            case 6 :
                return onChangeResultsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowRetry(androidx.databinding.ObservableBoolean ObservableShowRetry, int fieldId) {
        // Only BR._all, as sent by ObservableBoolean.set, marks the flag. Other property ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRootVisible(androidx.databinding.ObservableBoolean ObservableRootVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<com.ixtevik.android.tripplanner.geocoding.LocationItemBase> ObservableItems, int fieldId) {
        // Marks 0x4, so the adapter is set again with the current presenter and items on the next
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingIndicatorVisible(androidx.databinding.ObservableBoolean ObservableLoadingIndicatorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingProgressVisible(androidx.databinding.ObservableBoolean ObservableLoadingProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewAndCitySelector(com.ixtevik.android.tripplanner.databinding.SearchViewAndCitySelectorBinding SearchViewAndCitySelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsVisible(androidx.databinding.ObservableBoolean ObservableResultsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change made during the pass sets fresh
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoadingIndicatorVisible = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<com.ixtevik.android.tripplanner.geocoding.LocationItemBase> viewModelItems = null;
        com.ixtevik.android.tripplanner.search.SearchErrorViewModel viewModelErrorViewModel = null;
        androidx.databinding.ObservableBoolean viewModelResultsVisible = null;
        androidx.databinding.ObservableBoolean viewModelRootVisible = null;
        androidx.databinding.ObservableBoolean viewModelLoadingProgressVisible = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelPresenter = null;
        boolean viewModelRootVisibleGet = false;
        com.ixtevik.android.tripplanner.geocoding.SearchLocationState viewModel = mViewModel;
        boolean viewModelLoadingProgressVisibleGet = false;
        boolean viewModelResultsVisibleGet = false;
        boolean viewModelLoadingIndicatorVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelShowRetry1 = null;
        boolean viewModelShowRetryGet = false;

        // 0x1df is the union of the masks below. Without any of those bits, no state value is
        // read.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // Example: setViewModel sets 0x80. 0x80 & 0x181 is nonzero, and so are its products
            // with 0x182, 0x184, 0x180, 0x188, 0x190 and 0x1c0, so every block below runs. A lone
            // showRetry change (0x1) matches only this block.
            if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showRetry
                            viewModelShowRetry1 = viewModel.getShowRetry();
                        }
                        // Registering null when there is no state drops the observer on the
                        // previous state's field.
                        updateRegistration(0, viewModelShowRetry1);


                        if (viewModelShowRetry1 != null) {
                            // read viewModel.showRetry.get()
                            viewModelShowRetryGet = viewModelShowRetry1.get();
                        }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rootVisible
                            viewModelRootVisible = viewModel.getRootVisible();
                        }
                        updateRegistration(1, viewModelRootVisible);


                        if (viewModelRootVisible != null) {
                            // read viewModel.rootVisible.get()
                            viewModelRootVisibleGet = viewModelRootVisible.get();
                        }
            }
            // Presenter and items are read together because the adapter call below needs both.
            // Only items is observed, so a new presenter is picked up only when items or the state
            // changes.
            if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.presenter
                            viewModelPresenter = viewModel.getPresenter();
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        updateRegistration(2, viewModelItems);
            }
            // The error view model is not observed. It is re-read only when the state is replaced
            // or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorViewModel
                            viewModelErrorViewModel = viewModel.getErrorViewModel();
                        }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingIndicatorVisible
                            viewModelLoadingIndicatorVisible = viewModel.getLoadingIndicatorVisible();
                        }
                        updateRegistration(3, viewModelLoadingIndicatorVisible);


                        if (viewModelLoadingIndicatorVisible != null) {
                            // read viewModel.loadingIndicatorVisible.get()
                            viewModelLoadingIndicatorVisibleGet = viewModelLoadingIndicatorVisible.get();
                        }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingProgressVisible
                            viewModelLoadingProgressVisible = viewModel.getLoadingProgressVisible();
                        }
                        updateRegistration(4, viewModelLoadingProgressVisible);


                        if (viewModelLoadingProgressVisible != null) {
                            // read viewModel.loadingProgressVisible.get()
                            viewModelLoadingProgressVisibleGet = viewModelLoadingProgressVisible.get();
                        }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.resultsVisible
                            viewModelResultsVisible = viewModel.getResultsVisible();
                        }
                        updateRegistration(6, viewModelResultsVisible);


                        if (viewModelResultsVisible != null) {
                            // read viewModel.resultsVisible.get()
                            viewModelResultsVisibleGet = viewModelResultsVisible.get();
                        }
            }
        }
        // Each visibility goes through Converters.convertBooleanToViewVisibility. A missing state
        // or observable reads as false.
        if ((dirtyFlags & 0x182L) != 0) {

            this.mRoot.setVisibility(Converters.convertBooleanToViewVisibility(viewModelRootVisibleGet));
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.loadingProgress.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoadingProgressVisibleGet));
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The nested bindings receive these values through their setters, which only mark
            // their own dirty bits. Their views change in the executeBindingsOn calls at the end
            // of this pass.
            this.mSearchErrorBinding.setSearchItem(viewModelErrorViewModel);
            this.searchViewAndCitySelector.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The flag is boxed for the nested setter, which unboxes it again through safeUnbox.
            this.mSearchErrorBinding.setShowRetry(java.lang.Boolean.valueOf(viewModelShowRetryGet));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mLoadingIndicator.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoadingIndicatorVisibleGet));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.searchResultsList.setVisibility(Converters.convertBooleanToViewVisibility(viewModelResultsVisibleGet));
        }
        // Only a full rebind installs the linear layout manager, so swapping the state does not
        // reset it.
        if ((dirtyFlags & 0x100L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.searchResultsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // No custom adapter, item ids or view-holder factory are passed; those choices are
            // left to BindingRecyclerViewAdapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.searchResultsList, viewModelPresenter, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // These run after the setters above, so the nested views show this pass's values within
        // the same pass.
        executeBindingsOn(searchViewAndCitySelector);
        executeBindingsOn(mSearchErrorBinding);
    }

    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        0x1L: viewModel.showRetry
        0x2L: viewModel.rootVisible
        0x4L: viewModel.items
        0x8L: viewModel.loadingIndicatorVisible
        0x10L: viewModel.loadingProgressVisible
        0x20L: searchViewAndCitySelector
        0x40L: viewModel.resultsVisible
        0x80L: viewModel
        0x100L: all bindings
    */
}
