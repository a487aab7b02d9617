/*
 * Binds one RecyclerView to the calendar list of a CalendarSelectorViewModel2, using the same flag
 * scheme as the preference list: 0x1 for list changes, 0x2 for a new view model and 0x4 for a full
 * rebind. executeBindings claims the pending bits under the lock and re-registers the list from
 * getCalendars as local field 0. It then rebuilds the adapter, setting the linear layout manager
 * only on a full rebind.
 */
package elrilin.calendarselector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarChoice;
import elrilin.calendarselector.CalendarSelectorViewModel2;
import elrilin.calendarselector.Constants;

public class SelectorListBindingImpl extends SelectorListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.recyclerview.widget.RecyclerView mboundView0;
    // dirty flags: 0x1L ViewModel items changed, 0x2L ViewModel changed, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public SelectorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One view slot is used; slot 0 is the root RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (Constants.DEFAULT_VALUE == variableId) {
            // A value that is not a CalendarSelectorViewModel2 under this id fails the cast with
            // ClassCastException.
            setViewModel((CalendarSelectorViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CalendarSelectorViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to re-read the list, since executeBindings tests the flags
            // against the mask 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Constants.DEFAULT_VALUE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<CalendarChoice> ViewModelItems, int fieldId) {
        // Only fieldId Constants.INITIAL_STATE marks the list dirty; other ids return false and
        // trigger no rebind.
        if (fieldId == Constants.INITIAL_STATE) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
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
        elrilin.calendarselector.CalendarSelectorViewModel2 viewModel = mViewModel;
        ObservableList<CalendarChoice> viewModelItems = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.items
                    viewModelItems = viewModel.getCalendars();
                }
            // Re-registering on every pass moves the watch to whatever list getCalendars now
            // returns. A null view model passes null, which stops watching the old list.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView0, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Items are bound with CalendarSelectorActivity.Bindings.itemBinding, and a null list
            // is passed through as it is. The trailing nulls supply no adapter, item ids or view
            // holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView0, elrilin.calendarselector.CalendarSelectorActivity.Bindings.itemBinding(), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
}
