/*
 * Binds a TimetableDisplay to the timetable layout: its services list feeds the RecyclerView
 * adapter, and its loading flag drives the progress bar. setTimetable and the two observed fields
 * each OR one bit into mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * flags under a lock and reruns only the blocks whose mask matches. The services field and loading
 * flag are registered as local fields 0 and 1 during the pass, so their observers follow whichever
 * timetable was last bound; the timetable object itself is not observed. The linear layout manager
 * is set only on a full refresh.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;

/**
 * Binding for the timetable layout. Dirty bits: 0x1 services, 0x2 loading, 0x4 a new timetable,
 * 0x8 full refresh from invalidateAll().
 */
public class TimetableBinding extends TimetableBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The views listed here take slots 3 to 7; slots 0 to 2 are the root,
        // the progress bar and the recycler view set in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceFilterView, 3);
        sViewsWithIds.put(R.id.timetableDivider, 4);
        sViewsWithIds.put(android.R.id.empty, 5);
        sViewsWithIds.put(R.id.goToNowButton, 6);
        sViewsWithIds.put(R.id.serviceAlertView, 7);
    }
    // views
    private final RelativeLayout rootView;

    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public TimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is the services field and id 1 the loading flag, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 2,
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (android.widget.Button) bindings[6],
                (android.widget.ProgressBar) bindings[1],
                (com.ixtevik.android.tripplanner.view.ServiceAlertWarningView) bindings[7],
                (com.elrilin.android.tripgo.view.SearchInputView) bindings[3],
                (android.view.View) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.progressBar.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    /**
     * Requests a full rebind, because 0x8 falls inside every mask in executeBindings(). With no included
     * layouts, only this binding's flags are reset.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The timetable is accepted under BR.viewModel, not under a timetable id. Other ids return
        // false.
        if (BR.viewModel == variableId) {
            setTimetable((com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTimetable(com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay Timetable) {
        // Only 0x4 is set, and this binding does not register the timetable object itself. A
        // rebind picks up its new services and loading fields, but notifications from the
        // timetable object are not heard.
        this.mTimetable = Timetable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimetableServices((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeTimetableLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimetableServices(androidx.databinding.ObservableField<java.util.List<com.ixtevik.android.tripplanner.timetable.entry.ServiceItem>> TimetableServices, int fieldId) {
        // Only a BR._all notification counts, which is what ObservableField and ObservableBoolean
        // send on set.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimetableLoading(androidx.databinding.ObservableBoolean TimetableLoading, int fieldId) {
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
        // Taking and zeroing the flags in one lock lets changes made during the pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean timetableLoadingvisible = false;
        java.util.List<com.ixtevik.android.tripplanner.timetable.entry.ServiceItem> timetableServicesBObservableArrayListJavaUtilListCp = null;
        com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay timetable = mTimetable;
        me.tatarka.bindingcollectionadapter2.ItemBinding timetableServicesPresenterTimetableDisplayServiceItem = null;
        androidx.databinding.ObservableBoolean TimetableLoading = null;
        androidx.databinding.ObservableField<java.util.List<com.ixtevik.android.tripplanner.timetable.entry.ServiceItem>> TimetableServices = null;

        // 0xf covers every bit, so with flags at 0 the pass sets nothing.
        if ((dirtyFlags & 0xfL) != 0) {



            // 0xd = 0x8|0x4|0x1. Example: a new services list sets 0x1, so this block and the
            // adapter block run. Because 0x1 & 0xe is 0, the progress bar is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (timetable != null) {
                    // read Timetable.services
                    TimetableServices = timetable.getServices();
                    // read Timetable.presenter
                    timetableServicesPresenterTimetableDisplayServiceItem = timetable.getPresenter();
                }
                // Registering on each pass moves the observer to the current timetable's services
                // field, or removes it when there is none.
                updateRegistration(0, TimetableServices);



                // With no timetable or no services field, a null list and a null item binding are
                // passed to the adapter.
                if (TimetableServices != null) {
                    // read Timetable.services value
                    timetableServicesBObservableArrayListJavaUtilListCp = TimetableServices.get();
                }
            }


            // 0xe = 0x8|0x4|0x2. A loading change (0x2) runs only this block and the progress bar
            // update.
            if ((dirtyFlags & 0xeL) != 0) {



                        if (timetable != null) {
                            // read Timetable.loading
                            TimetableLoading = timetable.getLoading();
                        }
                        updateRegistration(1, TimetableLoading);



                        // Without a loading flag, the progress bar's visibility is bound from
                        // false.
                        if (TimetableLoading != null) {
                            // read Timetable.loading value
                            timetableLoadingvisible = TimetableLoading.get();
                        }
                }
            }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(timetableLoadingvisible));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the full-refresh bit sets the layout manager, so it is set after
            // invalidateAll() and not replaced when the timetable changes.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The presenter read from the timetable serves as the item binding. The adapter, item
            // ids and view-holder factory arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, timetableServicesPresenterTimetableDisplayServiceItem, timetableServicesBObservableArrayListJavaUtilListCp, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

}
