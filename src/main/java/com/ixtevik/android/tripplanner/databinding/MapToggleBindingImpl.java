/*
 * Keeps the event map layout in step with an EventDetailsViewModel in both directions. When the
 * view model's observables change (event location, event details, included-in-trips flag, event id
 * and loading state), they mark bits in dirtyFlags. executeBindings then reads only the dirty
 * values and writes them to the map, the text views and the switch. The reverse path runs through
 * two InverseBindingListeners that are installed only on a full rebind. Flipping the switch writes
 * the included flag back, and a text change in the title view writes the event id back.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.MapViewBindings;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.event2.EventDetailsViewModel;
import com.google.android.gms.maps.MapView;
import elrilin.tripgo.calendar.Calendar;
import elrilin.tripgo.location.GeoPoint;

public class MapToggleBindingImpl extends MapToggleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, with their slots in the bindings array:
        // the toolbar at 6 and the location container at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.setLocationView, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Gets the event id text and is also watched by textListener, so this binding both writes and
     * reads it.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView summaryView;
    /**
     * Shown or hidden from the loading state; no text is bound to it.
     */
    @NonNull
    private final TextView visibilityView;
    // listeners
    private InverseBindingListener checkedListener = new InverseBindingListener(){
        // Runs when the switch is checked or unchecked and copies isChecked into the observable
        // from getIncludedInTrips. With no view model or a null observable, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.included
            //         is viewModel.included.set(isChecked)
            boolean isChecked = toggle.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EventDetailsViewModel viewModel = MapToggleBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.included
                androidx.databinding.ObservableBoolean viewModelIncluded = viewModel.getIncludedInTrips();

                if ((viewModelIncluded) != (null)) {
                    viewModelIncluded.set(isChecked);
                }
            }
        }
    };
    private InverseBindingListener textListener = new InverseBindingListener(){
        // Runs when titleView's text changes and copies the text, as a String, into getEventId. As
        // with the switch, a missing view model or observable drops the value.
        @Override
        public void onChange() {
            // Inverse of viewModel.eventId
            //         is viewModel.eventId.set(event)
            String event = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EventDetailsViewModel viewModel = MapToggleBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.eventId
                androidx.databinding.ObservableField<String> viewModelEventId = viewModel.getEventId();

                if ((viewModelEventId) != (null)) {
                    viewModelEventId.set(event);
                }
            }
        }
    };

    /**
     * Bits: 0x1 event location, 0x2 event details, 0x4 included flag, 0x8 event id, 0x10 loading,
     * 0x20 viewModel variable, 0x40 full rebind. The value stays -1 until the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings returns 8 view slots, 0 to 7: the bound views are at 0 to 5, and the id-only
     * toolbar and location container are at 6 and 7.
     */
    public MapToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MapToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observable slots, matching localFieldId 0 to 4 in onFieldChange. Array
        // indices: switch 5, map 2, location container 7, toolbar 6.
        super(bindingComponent, root, 5
            , (Switch) bindings[5]
            , (MapView) bindings[2]
            , (FrameLayout) bindings[7]
            , (Toolbar) bindings[6]
            );
        this.mapView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryView = (TextView) bindings[4];
        this.summaryView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.toggle.setTag(null);
        this.visibilityView = (TextView) bindings[3];
        this.visibilityView.setTag(null);
        setRootTag(root);
        // Starting with a full rebind means the first executeBindings also installs the two
        // inverse listeners, which happens only when 0x40 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EventDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n: 0 event location (0x1), 1 event details (0x2), 2 included
        // (0x4), 3 event id (0x8), 4 loading (0x10).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrip((androidx.databinding.ObservableField<GeoPoint>) object, fieldId);
            case 1 :
                return onChangeViewModelTripName((androidx.databinding.ObservableField<Calendar>) object, fieldId);
            case 2 :
                return onChangeViewModelIncluded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEventId((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTrip(androidx.databinding.ObservableField<GeoPoint> ViewModelTrip, int fieldId) {
        // Only BR._all, the id that observable fields report on set, marks the bit. Other ids
        // return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTripName(androidx.databinding.ObservableField<Calendar> ViewModelTripName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIncluded(androidx.databinding.ObservableBoolean ViewModelIncluded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventId(androidx.databinding.ObservableField<String> ViewModelEventId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during this pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field values
        // viewModel.trip
        androidx.databinding.ObservableField<GeoPoint> viewModelTrip = null;
        // viewModel.trip.get()
        GeoPoint viewModelTripGet = null;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // viewModel.loading
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        // viewModel.included.get()
        boolean viewModelIncludedGet = false;
        // viewModel.tripName
        androidx.databinding.ObservableField<Calendar> viewModelTripName = null;
        // viewModel.tripName.get()
        Calendar viewModelTripNameGet = null;
        // viewModel
        EventDetailsViewModel viewModel = this.viewModel;
        // viewModel.eventId.get()
        String viewModelEventIdGet = null;
        // viewModel.included
        androidx.databinding.ObservableBoolean viewModelIncluded = null;
        // viewModel.tripName.get().getName()
        String viewModelTripNameGetName = null;
        // viewModel.eventId
        androidx.databinding.ObservableField<String> viewModelEventId = null;
        // visibility for !viewModel.loading.get()
        int viewModelLoadingGetViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is the location bit plus 0x20 and 0x40. For example, flags of 0x8 from an
            // event id change fail this test, and only the 0x68 block reads.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trip
                        viewModelTrip = viewModel.getEventLocation();
                    }
                    // This is called even with a null observable, so the slot drops its old
                    // subscription when the view model or its field goes away.
                    updateRegistration(0, viewModelTrip);


                    if (viewModelTrip != null) {
                        // read viewModel.trip.get()
                        viewModelTripGet = viewModelTrip.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tripName
                        viewModelTripName = viewModel.getEventDetails();
                    }
                    updateRegistration(1, viewModelTripName);


                    if (viewModelTripName != null) {
                        // read viewModel.tripName.get()
                        viewModelTripNameGet = viewModelTripName.get();
                    }


                    // A null tripName or Calendar leaves the summary text null.
                    if (viewModelTripNameGet != null) {
                        // read viewModel.tripName.get().getName()
                        viewModelTripNameGetName = viewModelTripNameGet.getName();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.included
                        viewModelIncluded = viewModel.getIncludedInTrips();
                    }
                    updateRegistration(2, viewModelIncluded);


                    if (viewModelIncluded != null) {
                        // read viewModel.included.get()
                        viewModelIncludedGet = viewModelIncluded.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventId
                        viewModelEventId = viewModel.getEventId();
                    }
                    updateRegistration(3, viewModelEventId);


                    if (viewModelEventId != null) {
                        // read viewModel.eventId.get()
                        viewModelEventIdGet = viewModelEventId.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoadingState();
                    }
                    updateRegistration(4, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    // Visibility is derived from the negated loading flag: loading false passes
                    // true to the converter. With no view model, loading stays false and is
                    // treated as not loading.
                    viewModelLoadingGetViewVISIBLEViewGONE = com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(!viewModelLoadingGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // CompoundButtonBindingAdapter.setChecked leaves the switch alone when it already has
            // this state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelIncludedGet);
        }
        // Only a full rebind attaches the checked-change listener and the text watcher, so they
        // are set once per invalidateAll and not on every data change. The null arguments add no
        // other callbacks.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null location, from a missing view model or observable, still reaches
            // showRouteOnMap.
            com.ixtevik.android.tripplanner.binding.MapViewBindings.showRouteOnMap(this.mapView, viewModelTripGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A text change here also reaches textListener, which writes the string back to the
            // event id. setText returns early when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelEventIdGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.visibilityView.setVisibility(viewModelLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The summary shows getName of the Calendar held in the event details observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, viewModelTripNameGetName);
        }
    }
}
