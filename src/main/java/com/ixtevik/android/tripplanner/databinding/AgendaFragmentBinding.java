/*
 * Binds an AgendaViewModel2 and an item-layout config to the agenda screen: the toolbar title, two
 * text views and a RecyclerView of items. The setters and the observable-field callbacks only OR
 * bits into the shared dirtyFlags word under this object's lock and then request a rebind.
 * executeBindings later takes and clears those bits, re-reads just the view model values whose
 * masks match, re-registers the observed fields and writes the views. Bit layout: 0x1 subtitle
 * field, 0x2 title field, 0x4 detail field, 0x8 items field, 0x10 groupConfig, 0x20 view model,
 * 0x40 full invalidation.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel2;

import java.util.List;

public class AgendaFragmentBinding extends AgendaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to slots 5 to 8 of the array
     * mapBindings fills; slots 0 to 4 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapLayout, 5);
        sViewsWithIds.put(R.id.listLayout, 6);
        sViewsWithIds.put(R.id.weekPickerLayout, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
    }

    private final LinearLayout rootLayout;

    private final TextView startDateText;

    private final TextView endDateText;
    /**
     * Starts as all ones, then the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;

    public AgendaFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the five bound views plus the four listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AgendaFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4, (RecyclerView) bindings[4], (LinearLayout) bindings[6],
                (FrameLayout) bindings[5], (SwipeRefreshLayout) bindings[8], (Toolbar) bindings[1],
                (FrameLayout) bindings[7]);
        // Resets the tags that mapBindings used to locate the bound views; setRootTag then ties
        // the root view to this binding.
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startDateText = (TextView) bindings[2];
        this.startDateText.setTag(null);
        this.endDateText = (TextView) bindings[3];
        this.endDateText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Leaves only bit 0x40, which every mask in executeBindings() includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including 0x40 from invalidateAll, means executeBindings has not
            // yet consumed a change.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two variables are accepted: BR.groupConfig as me.tatarka.bindingcollectionadapter2.ItemBinding and BR.viewModel as AgendaViewModel2.
     * A wrong type throws on the cast, and unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.groupConfig == variableId) {
            setGroupConfig((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
        } else if (BR.viewModel == variableId) {
            setAgendaViewModel((AgendaViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupConfig(me.tatarka.bindingcollectionadapter2.ItemBinding GroupConfig) {
        // Bit 0x10 belongs only to the 0x78 mask, so a new config re-reads the items and resets
        // the adapter without touching the text views or toolbar.
        this.groupConfig = GroupConfig;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.groupConfig);
        super.requestRebind();
    }

    @Override
    public void setAgendaViewModel(AgendaViewModel2 AgendaViewModel) {
        // Bit 0x20 is in every read mask (0x61, 0x62, 0x64, 0x78), so a new view model re-reads
        // and re-registers all four fields; it is not in 0x40, so the layout manager stays.
        this.agendaViewModel = AgendaViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 subtitle, 1
        // title, 2 detail, 3 items. Returning true makes the base class request a rebind, and
        // false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeStartDateField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEndDateField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItemsField((androidx.databinding.ObservableField<List<Object>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStartDateField(androidx.databinding.ObservableField<String> StartDateField, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the field dirty; any other
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleField(androidx.databinding.ObservableField<String> TitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEndDateField(androidx.databinding.ObservableField<String> EndDateField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsField(androidx.databinding.ObservableField<List<Object>> ItemsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock means a change arriving mid-pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding groupConfig = this.groupConfig;
        java.lang.String TitleFieldGet = null;
        androidx.databinding.ObservableField<String> TitleField = null;
        java.lang.String EndDateFieldGet = null;
        List<Object> AgendaViewModelItemsGet = null;
        com.ixtevik.android.tripplanner.agenda2.AgendaViewModel2 AgendaViewModel = agendaViewModel;
        java.lang.String StartDateFieldGet = null;
        androidx.databinding.ObservableField<String> StartDateField = null;
        androidx.databinding.ObservableField<String> EndDateField = null;
        androidx.databinding.ObservableField<List<Object>> ItemsField = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if only the subtitle field fired, flags are 0x1; 0x61 matches while 0x62,
            // 0x64 and 0x78 do not, so only startDateText is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (AgendaViewModel != null) {
                        // read AgendaViewModel.subtitle
                        StartDateField = AgendaViewModel.getSubtitle();
                    }
                    // Runs even when the view model is null, which registers null in slot 0 and
                    // drops any subtitle field observed before; the text then stays null.
                    updateRegistration(0, StartDateField);


                if (StartDateField != null) {
                    // read AgendaViewModel.subtitle.get()
                    StartDateFieldGet = StartDateField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (AgendaViewModel != null) {
                        // read AgendaViewModel.title
                        TitleField = AgendaViewModel.getTitle();
                    }
                    updateRegistration(1, TitleField);


                if (TitleField != null) {
                    // read AgendaViewModel.title.get()
                    TitleFieldGet = TitleField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (AgendaViewModel != null) {
                        // read AgendaViewModel.detail
                        EndDateField = AgendaViewModel.getDetail();
                    }
                    updateRegistration(2, EndDateField);


                if (EndDateField != null) {
                    // read AgendaViewModel.detail.get()
                    EndDateFieldGet = EndDateField.get();
                }
            }
            // Mask 0x78 also carries the groupConfig bit, because the adapter call below needs the
            // items list together with the config.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (AgendaViewModel != null) {
                        // read AgendaViewModel.items
                        ItemsField = AgendaViewModel.getItems();
                    }
                    updateRegistration(3, ItemsField);


                if (ItemsField != null) {
                    // read AgendaViewModel.items.get()
                    AgendaViewModelItemsGet = ItemsField.get();
                }
            }
        }
        // Only a full invalidation reinstalls the linear layout manager; setting either variable
        // leaves it in place.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Passes null for the adapter, item ids and view holder factory, leaving those to
            // BindingRecyclerViewAdapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, groupConfig, AgendaViewModelItemsGet, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // startDateText shows the view model's subtitle, endDateText its detail and the
            // toolbar its title; when the view model or a field is missing, null is passed on as
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateText, StartDateFieldGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateText, EndDateFieldGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.toolbar.setTitle(TitleFieldGet);
        }
    }
}
