/*
 * Binds a LocationDetailsViewModel to the location details layout and to an included pod_details
 * layout. Setting the view model, or a change in one of its observed properties, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and refreshes only the views whose mask matches. The view model's podViewModel field is
 * observed separately, so replacing its value rebinds the name, address, website and pod-details
 * views. Clicks on the address view reach the current pod item's refresh signal through
 * onClick(int, View), and clicks on the navigate row go to NavigateClickListener.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;

/**
 * Binding for the location details screen. Dirty bits: 0x1 podViewModel contents, 0x2 the view
 * model itself, 0x4 infoAvailable, 0x8 displayName, 0x10 full refresh from invalidateAll(). Each
 * view block in executeBindings() rebinds when any bit in its mask is set.
 */
public class LocationDetailsBinding extends FragmentLocationDetailsBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    /**
     * Layout index 1 holds an include of pod_details, whose binding is stored at slot 7. 22 is the
     * size of the bindings array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding-array slots 8 to 21. The constructor casts these slots to the base
     * class's view types.
     */
    private static final SparseIntArray sparseViewIds;

    /**
     * Views at slots 1 to 6 that take bound values. Their tags are cleared in the constructor.
     */
    private final LinearLayout contentLayout;
    private final LocationDetailsBinding2 podDetails;
    private final TextView locationNameText;
    private final TextView addressView;
    private final RelativeLayout navigateFromCurrentLayout;
    private final TextView websiteView;
    private final TextView callTextView;
    /**
     * The single click listener for the address view, created with source id 1. It forwards to
     * onClick(int, View).
     */
    private final View.OnClickListener callback;

    /**
     * Reused across rebinds, so a new view model only re-points the existing listener and no new
     * one is allocated.
     */
    private NavigateClickListener cachedNavigateListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() then replaces this with 0x10.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        includedLayouts.setIncludes(1, new String[]{"pod_details"}, new int[]{7}, new int[]{com.ixtevik.android.tripplanner.R.layout.pod_details});

        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.scrollView, 8);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.navigateFromCurrent, 9);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.locationInfoLayout, 10);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.locationName, 11);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.addressIcon, 12);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.addressText, 13);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.locationAddress, 14);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.websiteIcon, 15);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.websiteText, 16);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.what3wordIcon, 17);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.what3WordText, 18);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.callView, 19);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.addContactView, 20);
        sparseViewIds.put(com.ixtevik.android.tripplanner.R.id.toolbar, 21);

    }



    public LocationDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the views and the included
        // binding, indexed as includedLayouts and sparseViewIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, sparseViewIds));

    }
    private LocationDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, ids 0 and 1, matching the cases in onFieldChange(int,
        // Object, int).
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[19],
                (android.widget.FrameLayout) bindings[0],
                (android.widget.TextView) bindings[14],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.TextView) bindings[11],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9],
                (android.widget.ScrollView) bindings[8],
                (androidx.appcompat.widget.Toolbar) bindings[21],
                (android.widget.ImageView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[18],
                (android.widget.ImageView) bindings[17]);

        // Tags on the bound views are cleared after mapBindings has located them.
        this.mapContainer.setTag(null);

        contentLayout = (android.widget.LinearLayout) bindings[1];
        contentLayout.setTag(null);

        podDetails = (com.ixtevik.android.tripplanner.databinding.LocationDetailsBinding2) bindings[7];
        // Registers the included binding as a child, so a rebind request from the pod details goes
        // to this binding.
        setContainedBinding(podDetails);

        locationNameText = (android.widget.TextView) bindings[2];
        locationNameText.setTag(null);

        addressView = (android.widget.TextView) bindings[3];
        addressView.setTag(null);

        navigateFromCurrentLayout = (android.widget.RelativeLayout) bindings[4];
        navigateFromCurrentLayout.setTag(null);

        websiteView = (android.widget.TextView) bindings[5];
        websiteView.setTag(null);

        callTextView = (android.widget.TextView) bindings[6];
        callTextView.setTag(null);

        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        this.setRootTag(root);

        // listeners
        callback = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);

        // Replaces the initial -1 flags with 0x10, so the first pass sets every view and attaches
        // the address click callback.
        this.invalidateAll();

    }


    /**
     * Requests a full rebind, because 0x10 falls inside every mask in executeBindings(). It resets the included
     * pod details too. Assigning rather than ORing drops pending bits, and that is harmless
     * because 0x10 covers them all.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        podDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included layout also counts, because its views are bound from this
        // binding's executeBindings.
        if (podDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Only the viewModel variable is known here. Any other id returns false and changes
         // nothing. A value of another type under this id fails the cast.
         if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel) variable);
         } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel ViewModel) {
        // Observes the view model as local field 1, replacing the registration of any previous
        // model, so its property changes arrive in onChangeLocationDetails. Bit 0x2 selects every
        // block in executeBindings except the address-click block, which only 0x10 reaches.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }



    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle.
        podDetails.setLifecycleOwner(lifecycleOwner);
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeDetailsData((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeLocationDetails((com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetailsData(androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem> PodViewModel, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new pod item sets 0x1. That bit selects
        // only the blocks masked with 0x13, plus the included layout's pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocationDetails(com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel LocationDetails, int fieldId) {
        // infoAvailable and displayName have their own bits so that only their views rebind. Any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.infoAvailable) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.displayName) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change that arrives during the
        // pass sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelInfoAvailable = false;
        java.lang.String podViewModelServiceName = null;
        com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel viewModel = this.viewModel;
        java.lang.String podViewModelWebsite = null;
        java.lang.String viewModelDisplayName = null;
        NavigateClickListener locationDetailsNavigateFromCurrentLocationViewModelLocationDetailsNavigateFromCurrentLocation = null;
        java.lang.String podViewModelUpdatedAt = null;
        boolean locationDetailsNamevisibile = false;
        com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem podViewModel = null;
        androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem> detailsDataPodViewModel = null;
        boolean locationDetailsAddressvisible = false;


        // Example: if only displayName changed, dirtyFlags is 0x8. Then 0x8 & 0x13, 0x8 & 0x16 and
        // 0x8 & 0x12 are all zero, while 0x8 & 0x1a is 0x8. So only getDisplayName() is read, and
        // only websiteView's text is set.
        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x13 = 0x10|0x2|0x1. Re-registering local field 0 on each pass here moves the
            // observer to the current podViewModel field, or drops it when the view model or the
            // field is null.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.podViewModel
                    detailsDataPodViewModel = (viewModel != null) ? viewModel.getPodViewModel() : null;
                updateRegistration(0, detailsDataPodViewModel);



                if (detailsDataPodViewModel != null) {
                    // read viewModel.podViewModel's value
                    podViewModel = detailsDataPodViewModel.get();
                }


                // Without a podViewModel, serviceName, website and updatedAt stay null. The name and
                // address views are then bound as not visible and given null text.
                if (podViewModel != null) {
                    // read podViewModel.serviceName
                    podViewModelServiceName = podViewModel.getServiceName();
                    // read podViewModel.website
                    podViewModelWebsite = podViewModel.getWebsite();
                    // read podViewModel.updatedAt
                    podViewModelUpdatedAt = podViewModel.getUpdatedAt();
                }


                    // read (podViewModel.serviceName) != null
                    locationDetailsNamevisibile = (podViewModelServiceName) != (null);
                    // read (podViewModel.updatedAt) != null
                    locationDetailsAddressvisible = (podViewModelUpdatedAt) != (null);
                }
            // 0x16 = 0x10|0x4|0x2. isInfoAvailable drives navigateFromCurrentLayout.
            if ((dirtyFlags & 0x16L) != 0) {

                    // With no view model, the flag stays false and the navigate row's visibility
                    // is bound from false.
                    if (viewModel != null) {
                        // read viewModel.infoAvailable
                        viewModelInfoAvailable = viewModel.isInfoAvailable();
                    }
                }
            // 0x12 = 0x10|0x2, because the listener depends only on which view model is set, not
            // on its properties.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read LocationDetails::navigateFromCurrentLocation
                        if (cachedNavigateListener == null) {
                            cachedNavigateListener = new NavigateClickListener();
                        }
                        // bind returns null for a null model, but the model has already been
                        // checked as non-null here.
                        locationDetailsNavigateFromCurrentLocationViewModelLocationDetailsNavigateFromCurrentLocation = cachedNavigateListener.bind(viewModel);
                    }
                }
            // 0x1a = 0x10|0x8|0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    }
            }
        // podDetails receives the pod item itself, or null when there is none.
        if ((dirtyFlags & 0x13L) != 0) {
            // The website goes to callTextView.
            this.podDetails.setViewModel(podViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationNameText, podViewModelServiceName);
            this.locationNameText.setVisibility(Converters.convertBooleanToViewVisibility(locationDetailsNamevisibile));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, podViewModelUpdatedAt);
            this.addressView.setVisibility(Converters.convertBooleanToViewVisibility(locationDetailsAddressvisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callTextView, podViewModelWebsite);
        }
        // Only the full-refresh bit reaches this, so the address click callback is attached after
        // invalidateAll() and is not replaced by later changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.addressView.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // When viewModel is null, the local listener stays null and the row's click listener
            // is removed.
            this.navigateFromCurrentLayout.setOnClickListener(locationDetailsNavigateFromCurrentLocationViewModelLocationDetailsNavigateFromCurrentLocation);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.navigateFromCurrentLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelInfoAvailable));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // displayName is shown in websiteView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteView, viewModelDisplayName);
        }
        // Runs the included binding's pending pass after its view model was set above, so it binds
        // the new pod item within this same pass.
        executeBindingsOn(podDetails);
    }



    /**
     * Click listener that holds the view model it was last bound to and calls openAppLink on it
     * with the clicked view.
     */
    public static class NavigateClickListener implements android.view.View.OnClickListener{
        private com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel locationDetails;

        /**
         * Re-points the cached instance and returns it. For a null value it returns null, so the
         * caller clears the view's listener.
         */
        public NavigateClickListener bind(com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel value) {
            this.locationDetails = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on bind having been given a non-null model. For a null model, bind returns
            // null, so executeBindings never attaches an instance in that state.
            this.locationDetails.openAppLink(arg0);
        }
    }

    /**
     * Handles the address-view callback. sourceId is not checked, because only source id 1 is ever
     * created. It reads the current viewModel at click time, not the values from the last bind,
     * and walks viewModel, its podViewModel field, that field's value and getRefreshSignal.
     * notifyTap runs only when every step is non-null; otherwise the tap does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel.PodViewModel != null
        boolean locationDetailsPodViewModelJavaLangObjectNull = false;
        // viewModel.PodViewModel
        com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem PodViewModel = null;
        // viewModel.PodViewModel.onAddressTapped != null
        boolean PodViewModelOnAddressTappedJavaLangObjectNull = false;
        // viewModel.PodViewModel.onAddressTapped
        com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Unit> PodViewModelOnAddressTapped = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel viewModel = null;
        // viewModel.PodViewModel
        androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem> viewModelPodViewModel = null;


        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelPodViewModel = viewModel.getPodViewModel();
            locationDetailsPodViewModelJavaLangObjectNull = (viewModelPodViewModel) != (null);
            if (locationDetailsPodViewModelJavaLangObjectNull) {


                PodViewModel = viewModelPodViewModel.get();
                PodViewModelOnAddressTappedJavaLangObjectNull = (PodViewModel) != (null);
                if (PodViewModelOnAddressTappedJavaLangObjectNull) {


                    PodViewModelOnAddressTapped = PodViewModel.getRefreshSignal();
                    // The flag first records that the pod item is non-null, then is overwritten
                    // with whether its refresh signal is non-null, so the final check requires the
                    // whole chain.
                    PodViewModelOnAddressTappedJavaLangObjectNull = (PodViewModelOnAddressTapped) != (null);
                }
            }
        }
        if (PodViewModelOnAddressTappedJavaLangObjectNull) {


            PodViewModelOnAddressTapped.notifyTap();
        }
    }
}
