/*
 * Binds the trip screen's cards, text and search button to a LocationSearchViewModel and routes
 * card taps to a SearchLocationActivity. Changes to the region flags and the address text set bits
 * in mDirtyFlags. executeBindings re-reads what those bits name, re-registers observers, updates
 * visibility and text, and attaches a reusable listener that sends search-button taps to the view
 * model. Card taps reach onClick, which reads the activity field only at tap time.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;

/**
 * Binds the trip screen to a SearchLocationActivity and a LocationSearchViewModel. The two card
 * clicks return through onClick with source ids 1 and 2.
 */
public class TripFragmentBindingImpl extends SearchLocationBaseBinding  implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids place the toolbar, fragment view, map layout and sorry text into slots 6 to 9. Slots
        // 0 to 5 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tripFragmentView, 7);
        sViewsWithIds.put(R.id.mapLayout, 8);
        sViewsWithIds.put(R.id.sorryText, 9);
    }
    // views
    private final android.widget.LinearLayout mRoot;
    private final androidx.cardview.widget.CardView mRecentCard;
    private final android.widget.TextView mSorryText;
    // listeners
    private final android.view.View.OnClickListener mOnClickListener2;
    private final android.view.View.OnClickListener mOnClickListener1;
    /**
     * Created on the first pass that has a view model, then reused with its target swapped through
     * setValue.
     */
    private com.ixtevik.android.tripplanner.databinding.TripFragmentBindingImpl.SearchClickListener mSearchClickListenerOnClickSearchViewModelAndroidViewView;

    public TripFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: six tagged views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TripFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match registration ids 0 to 2: regionSupported, addressText and
        // regionUnsupported.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.Button) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRecentCard = (androidx.cardview.widget.CardView) bindings[1];
        this.mRecentCard.setTag(null);
        this.mSorryText = (android.widget.TextView) bindings[2];
        this.mSorryText.setTag(null);
        this.button.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener2 = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 2);
        mOnClickListener1 = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        // Replaces the initial -1 with 0x20, which every mask in executeBindings contains. The
        // first pass therefore reads every value and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The viewModel id is stored through setSearchModel, and any other id returns false.
        if (BR.activity == variableId) {
            setActivity((com.ixtevik.android.tripplanner.search.SearchLocationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setSearchModel((com.ixtevik.android.tripplanner.search.LocationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.ixtevik.android.tripplanner.search.SearchLocationActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x8 appears in no mask of executeBindings. The activity is read only when a card is
            // tapped, so no view needs refreshing.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setSearchModel(com.ixtevik.android.tripplanner.search.LocationSearchViewModel SearchModel) {
        this.searchModel = SearchModel;
        synchronized(this) {
            // 0x10 is in the 0x31, 0x32, 0x34 and 0x30 masks. A new view model therefore re-reads
            // all three observables and retargets the search button listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegionSupported((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAddressText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRegionUnsupported((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegionSupported(androidx.databinding.ObservableBoolean ObservableRegionSupported, int fieldId) {
        // Only BR._all notifications, which ObservableBoolean.set sends, mark the flag; other ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(androidx.databinding.ObservableField<java.lang.String> ObservableAddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegionUnsupported(androidx.databinding.ObservableBoolean ObservableRegionUnsupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.ixtevik.android.tripplanner.search.LocationSearchViewModel viewModel = searchModel;
        java.lang.String viewModelAddressTextGet = null;
        boolean viewModelRegionSupportedNot = false;
        androidx.databinding.ObservableBoolean viewModelRegionSupported1 = null;
        boolean viewModelRegionSupportedGet = false;
        boolean viewModelRegionUnsupported = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressText = null;
        androidx.databinding.ObservableBoolean viewModelRegionUnsupported1 = null;
        com.ixtevik.android.tripplanner.search.SearchLocationActivity activity = this.activity;
        com.ixtevik.android.tripplanner.databinding.TripFragmentBindingImpl.SearchClickListener viewModelSearchClickListenerOnClickSearchViewModelAndroidViewView = null;

        // 0x37 is the union of the masks below, so the activity bit alone skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: setting regionSupported to true gives dirtyFlags 0x1, and 0x1 & 0x31 is
            // nonzero. The value reads true and its negation false, so the recent card and second
            // card get opposite visibilities below. With no view model the value reads false and
            // the negation true.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.regionSupported
                            viewModelRegionSupported1 = viewModel.getRegionSupported();
                        }
                        // A null registration drops the observer on a previous view model's field.
                        updateRegistration(0, viewModelRegionSupported1);


                        if (viewModelRegionSupported1 != null) {
                            // read viewModel.regionSupported.get()
                            viewModelRegionSupportedGet = viewModelRegionSupported1.get();
                        }

                    // read !viewModel.regionSupported.get()
                    viewModelRegionSupportedNot = !viewModelRegionSupportedGet;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.addressText
                            viewModelAddressText = viewModel.getAddressText();
                        }
                        updateRegistration(1, viewModelAddressText);


                        if (viewModelAddressText != null) {
                            // read viewModel.addressText.get()
                            viewModelAddressTextGet = viewModelAddressText.get();
                        }
            }
            // regionUnsupported is a separate observable, not derived from regionSupported, and it
            // drives firstCard's animated visibility.
            if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.regionUnsupported
                            viewModelRegionUnsupported1 = viewModel.getRegionUnsupported();
                        }
                        updateRegistration(2, viewModelRegionUnsupported1);


                        if (viewModelRegionUnsupported1 != null) {
                            // read viewModel.regionUnsupported.get()
                            viewModelRegionUnsupported = viewModelRegionUnsupported1.get();
                        }
            }
            // Without a view model the local stays null and the button's listener is cleared
            // below. Otherwise the single SearchClickListener instance is reused with its target
            // replaced.
            if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            viewModelSearchClickListenerOnClickSearchViewModelAndroidViewView = (((mSearchClickListenerOnClickSearchViewModelAndroidViewView == null) ? (mSearchClickListenerOnClickSearchViewModelAndroidViewView = new com.ixtevik.android.tripplanner.databinding.TripFragmentBindingImpl.SearchClickListener()) : mSearchClickListenerOnClickSearchViewModelAndroidViewView).setValue(viewModel));
                        }
            }
        }
        // The card click listeners depend on no variable, so only a full rebind attaches them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mRecentCard.setOnClickListener(mOnClickListener1);
            this.secondCard.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The two cards take opposite states: the recent card shows for a supported region and
            // the second card otherwise.
            this.mRecentCard.setVisibility(Converters.convertBooleanToViewVisibility(viewModelRegionSupportedGet));
            this.secondCard.setVisibility(Converters.convertBooleanToViewVisibility(viewModelRegionSupportedNot));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A missing addressText field leaves the sorry text set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSorryText, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.button.setOnClickListener(viewModelSearchClickListenerOnClickSearchViewModelAndroidViewView);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Visibility changes on firstCard go through ViewBindingAdapters.animateVisibility
            // rather than a direct setVisibility.
            com.ixtevik.android.tripplanner.binding.ViewBindingAdapters.animateVisibility(this.firstCard, viewModelRegionUnsupported);
        }
    }
    /**
     * Adapts View.OnClickListener to requestCurrentLocation on a swappable view model. setValue
     * returns this only for a non-null value, so executeBindings attaches an instance only when it
     * has a target.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.ixtevik.android.tripplanner.search.LocationSearchViewModel value;
        public SearchClickListener setValue(com.ixtevik.android.tripplanner.search.LocationSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.requestCurrentLocation(arg0);
        }
    }
    // source id 1: mRecentCard, source id 2: secondCard
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the activity field at tap time and ignores the tap while that field is
        // null.
        switch(sourceId) {
            case 1: {
                com.ixtevik.android.tripplanner.search.SearchLocationActivity activity = this.activity;
                if (activity != null) {
                    activity.openSearchBox();
                }
                break;
            }
            case 2: {
                com.ixtevik.android.tripplanner.search.SearchLocationActivity activity = this.activity;
                if (activity != null) {
                    activity.openCityPicker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        0x1L: viewModel.regionSupported
        0x2L: viewModel.addressText
        0x4L: viewModel.regionUnsupported
        0x8L: activity
        0x10L: viewModel
        0x20L: all bindings
    */
}
