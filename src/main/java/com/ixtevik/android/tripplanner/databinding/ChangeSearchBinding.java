/*
 * Binds a search screen's title text to the view model's observable title and sends clicks on the
 * clear-search icon to onIconClicked. Setting the view model, a title change and a full
 * invalidation each raise a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views those bits cover. Each such pass
 * registers the title field again, so later changes to it reach onFieldChange.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;

public class ChangeSearchBinding extends SearchViewAndCitySelectorBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views with ids sit at array slots 3, 4 and 5; slots 0 to 2 hold the root, the icon and
     * the title, which are found without ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.changeButton, 5);
    }
    // views
    private final FrameLayout rootLayout;
    private final TextView titleText;
    // listeners
    private final View.OnClickListener changeClickListener;

    public ChangeSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed-field slot is used for the title. Each cast must match the slot its
        // view was mapped to; index 1 is the view the superclass exposes as clearSearchIcon.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (Button) bindings[5]
            , (ImageView) bindings[4]
            , (SearchView) bindings[3]
            );
        this.clearSearchIcon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        changeClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the bits rather than ORing into them, so after construction only
                // the full-bind bit 0x4 is set. That bit is the only one that attaches the click
                // listener.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SearchLocationState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SearchLocationState ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 falls inside mask 0x7, so the next pass reads the title again. It is not inside
        // 0x4, so the listener is not attached again.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a change reported with the _all id marks the title dirty; any other id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // the pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        ObservableField<String> ViewModelTitle = null;
        SearchLocationState ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
                // This runs even when the title is null, so slot 0 follows whatever field the
                // current view model supplies.
                updateRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = ViewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clearSearchIcon.setOnClickListener(changeClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setViewModel the dirty bits are 0x2, so this sets the model's title
            // string. With no model the text is set to null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // viewModel
        SearchLocationState ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;



        viewModelNotNull = (ViewModel) != (null);
        // A click before any view model is set does nothing.
        if (viewModelNotNull) {


            ViewModel.onIconClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
