/*
 * Binds the bookings screen layout to a MyBookingsViewModel and an item layout binding. Setters
 * and observable callbacks set bits in dirtyFlags, and executeBindings() consumes them to refresh
 * only the affected views. The bits are 0x1 empty state, 0x2 loading flag, 0x4 merged items list,
 * 0x8 item layout binding, 0x10 view model and 0x20 full rebind. The three observables are
 * registered in slots 0 to 2 on each pass, feeding onFieldChange. The list shows the merged items
 * through an adapter from MyBookingsActivity.newAdapter().
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel;

public class MyBookingsBinding2 extends MyBookingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar, bookingsWillAppearHereText and planTripButton occupy slots 4 to 6 and go to the
     * base class as public fields; this binding never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.bookingsWillAppearHereText, 5);
        sViewsWithIds.put(R.id.planTripButton, 6);
    }

    private final LinearLayout headerLayout;

    private final LinearLayout emptyLayout;

    private final ProgressBar loadingBar;

    private final RecyclerView listView;


    private long dirtyFlags = -1;


    public MyBookingsBinding2(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 given to the superclass is the local field count, matching slots 0 to 2 in
     * onFieldChange; slot 5 becomes the base class's emptyText.
     */
    private MyBookingsBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3
                , (TextView) bindings[5], (Button) bindings[6], (Toolbar) bindings[4]);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.listView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[3];
        this.loadingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x20. Every mask in executeBindings() contains 0x20, so a full rebind rereads
     * everything; it is also the only bit that installs the list's layout manager.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while bits are waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts BR.itemModel and BR.viewModel; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MyBookingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Bit 0x8 appears only in the 0x3c mask, so a new item binding only rebuilds the list adapter
     * and leaves both visibility views as they are.
     */
    @Override
    public void setItemModel(me.tatarka.bindingcollectionadapter2.ItemBinding ItemModel) {
        this.bookingsItem = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches every mask, so a new model rereads and re-registers all three observables
     * and rebuilds the adapter.
     */
    @Override
    public void setViewModel(MyBookingsViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered with the empty state in executeBindings(), so this bit 0x1 gates
                // emptyLayout whatever the handler's name.
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            // Slot 1 is registered with getLoading(), so this sets 0x2, which gates loadingBar.
            case 1:
                return onChangeEmptyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            // Slot 2 is the merged items list; bit 0x4 rebuilds the adapter.
            case 2:
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to BR._all, the id whole-value changes arrive with, and otherwise
     * returns false without marking anything.
     */
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(androidx.databinding.ObservableBoolean EmptyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new item binding alone leaves 0x8. Masking 0x8 with 0x31 or 0x32 gives zero, but
     * masking with 0x3c does not. So only items is reread and setAdapter runs again, while both
     * visibility views keep their state.
     */
    @Override
    protected void executeBindings() {
	long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps any bit set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // Both inputs are read once so one pass uses a consistent pair; a null model leaves both
        // flags false and items null.
        me.tatarka.bindingcollectionadapter2.ItemBinding bookingsItem = this.bookingsItem;
        MyBookingsViewModel viewModel = this.viewModel;
        boolean loadingFlag = false;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList items = null;
        androidx.databinding.ObservableBoolean emptyFlag = null;
        boolean emptyFlag1 = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.EmptyFlag
                    emptyFlag = viewModel.getEmptyState();
                }
                updateRegistration(0, emptyFlag);


                if (emptyFlag != null) {
                    // read ViewModel.EmptyFlag.get()
                    emptyFlag1 = emptyFlag.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.LoadingFlag
                    emptyFlag = viewModel.getLoading();
                }
                updateRegistration(1, emptyFlag);


                if (emptyFlag != null) {
                    // read ViewModel.LoadingFlag.get()
                    loadingFlag = emptyFlag.get();
                }
            }
            // 0x3c joins the items bit with the item binding, model and full-rebind bits, because
            // setAdapter below needs both bookingsItem and items.
            if ((dirtyFlags & 0x3cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.Items
                    items = viewModel.getItems();
                }
                updateRegistration(2, items);
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full rebind installs the layout manager, and it runs before setAdapter in the
            // same pass.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.listView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }

        if ((dirtyFlags & 0x3cL) != 0) {
            // MyBookingsActivity.newAdapter() is called again on every pass that reaches this
            // line, and its result is passed with the current item binding and list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.listView, bookingsItem, items,
                    MyBookingsActivity.newAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        if ((dirtyFlags & 0x31L) != 0) {

            // emptyLayout follows the slot-0 observable from getEmptyState(); it is refreshed on
            // bit 0x1, a model change or a full rebind.
            this.emptyLayout.setVisibility(Converters.convertBooleanToViewVisibility(emptyFlag1));
        }

        if ((dirtyFlags & 0x32L) != 0) {

            this.loadingBar.setVisibility(Converters.convertBooleanToViewVisibility(loadingFlag));
        }
    }
}
