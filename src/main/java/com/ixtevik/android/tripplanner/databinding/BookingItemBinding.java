/*
 * Keeps a booking card's views in step with a BookedTripViewModel. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings() later takes those
 * bits once, clears them, and updates just the views whose inputs changed. The model's expanded
 * flag, booked trips, loading flag and action items are registered in slots 0 to 3 on each pass,
 * so later changes to them arrive through onFieldChange. Tapping statusIcon reaches onClick, which
 * calls the model's toggleExpanded().
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.mybookings.BookedTripViewModel;
import com.ixtevik.android.tripplanner.mybookings.BookingActionItem;
import com.ixtevik.android.tripplanner.mybookings.ImageViewBindings;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity;
import com.ixtevik.android.tripplanner.mybookings.TripGroupViewModel;

/**
 * Binds one booking row to a BookedTripViewModel. Each bit of dirtyFlags marks one input: 0x1
 * expanded flag, 0x2 booked trips, 0x4 trips-loading flag, 0x8 action items, 0x10 the view model
 * itself, 0x20 a full rebind. Every mask tested in executeBindings() except 0x20 alone also contains 0x10, so
 * replacing the model refreshes every bound view.
 */
public class BookingItemBinding extends BookingRowBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the providerL and vehicleL ids to slots 25 and 26 so mapBindings also captures those
     * two views, which executeBindings() never updates and which are only handed to the superclass
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.providerL, 25);
        sViewsWithIds.put(R.id.vehicleL, 26);
    }

    private final CardView cardView;

    private final RelativeLayout contentLayout2;

    private final FrameLayout detailsFrame;

    private final LinearLayout actionsLayout;

    private final TextView titleText;

    private final TextView subtitleText;

    private final TextView dateText;

    private final TextView priceText;

    private final RelativeLayout statusLayout;

    private final TextView nameText;

    private final TextView codeText;

    private final TextView countText;

    private final ImageView photoImage;

    private final RecyclerView itemsList;

    private final ProgressBar loadingBar;

    private final RecyclerView ticketsList;

    private final TextView emptyText;

    private final TextView noteText;

    private final TextView errorText;

    private final TextView labelText;

    private final TextView hintText;

    /**
     * Shared listener for statusIcon, created once in the constructor and attached again on every
     * full rebind.
     */
    private final View.OnClickListener clickListener;


    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x20.
     */
    private long dirtyFlags = -1;


    /**
     * mapBindings gathers the inflated layout's views into an array of 27 slots, which the private
     * constructor then unpacks by index.
     */
    public BookingItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to a fixed view type, so the indices must match the layout or the cast
     * throws ClassCastException. The 4 given to the superclass matches the four observable slots,
     * 0 to 3, that onFieldChange handles.
     */
    private BookingItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 4
                , (LinearLayout) bindings[3], (LinearLayout) bindings[10], (ImageView) bindings[16]
                , (LinearLayout) bindings[25], (LinearLayout) bindings[26], (ImageView) bindings[23]);
        // Clears the tag mapBindings used to find each bound view; providerL and vehicleL in slots
        // 25 and 26 keep theirs.
        this.rowLayout.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout2 = (RelativeLayout) bindings[1];
        this.contentLayout2.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[12];
        this.subtitleText.setTag(null);
        this.dateText = (TextView) bindings[13];
        this.dateText.setTag(null);
        this.priceText = (TextView) bindings[14];
        this.priceText.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[15];
        this.statusLayout.setTag(null);
        this.nameText = (TextView) bindings[17];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[18];
        this.codeText.setTag(null);
        this.countText = (TextView) bindings[19];
        this.countText.setTag(null);
        this.photoImage = (ImageView) bindings[2];
        this.photoImage.setTag(null);
        this.detailsFrame = (FrameLayout) bindings[20];
        this.detailsFrame.setTag(null);
        this.itemsList = (RecyclerView) bindings[21];
        this.itemsList.setTag(null);
        this.loadingBar = (ProgressBar) bindings[22];
        this.loadingBar.setTag(null);
        this.ticketsList = (RecyclerView) bindings[24];
        this.ticketsList.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.noteText = (TextView) bindings[5];
        this.noteText.setTag(null);
        this.errorText = (TextView) bindings[6];
        this.errorText.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[7];
        this.actionsLayout.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.labelText.setTag(null);
        this.hintText = (TextView) bindings[9];
        this.hintText.setTag(null);
        this.detailsLayout.setTag(null);
        this.iconView.setTag(null);
        this.statusIcon.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Source id 1 reaches onClick, which ignores it because statusIcon is the only
        // view given this listener.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Requests a full rebind. 0x20 is part of every mask in executeBindings(), so all views refresh and the
     * one-time list setup and click listener are applied again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings() has consumed the pending flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Generic setter for callers that only know a variable id. Only BR.viewModel is accepted; any
     * other id returns false and changes nothing. A value that is not a BookedTripViewModel fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setBookingItem((BookedTripViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and marks 0x10 but touches no view. The next executeBindings() pass then
     * rereads every getter and re-registers all four observables. Passing the same model again
     * still marks it dirty. With null, that pass binds default values: null texts and false flags.
     */
    public void setBookingItem(BookedTripViewModel BookingItem) {
        this.viewModel = BookingItem;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered in executeBindings() changes. localFieldId is the slot
     * given to updateRegistration: 0 expanded flag, 1 booked trips, 2 loading flag, 3 action
     * items. Returning true tells the base class a rebind is needed; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemTickets((androidx.databinding.ObservableList<TripGroupViewModel>) object, fieldId);
            case 2:
                return onChangeItemCount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemExtras((androidx.databinding.ObservableList<BookingActionItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to BR._all, the id a whole ObservableBoolean change is reported with. Any other
     * field id leaves dirtyFlags alone and returns false. The three handlers below follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeItemFlag(androidx.databinding.ObservableBoolean BookingItemFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 triggers the 0x32 branch, which rereads bookedTrips and itemBinding and resets the
     * itemsList adapter.
     */
    private boolean onChangeItemTickets(androidx.databinding.ObservableList<TripGroupViewModel> BookingItemTickets, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the tripsLoading observable; bit 0x4 only refreshes loadingBar's visibility.
     */
    private boolean onChangeItemCount(androidx.databinding.ObservableBoolean BookingItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds actionItems; bit 0x8 only resets the ticketsList adapter.
     */
    private boolean onChangeItemExtras(androidx.databinding.ObservableList<BookingActionItem> BookingItemExtras, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the model values the pending bits call for, re-registers the observables it read,
     * then writes only the affected views. Example: after just the expanded flag changes,
     * dirtyFlags is 0x1. Masking 0x1 with 0x30, 0x32, 0x34 or 0x38 gives zero, while masking with
     * 0x31 does not. So only detailsFrame, ticketsList visibility and the statusIcon arrow update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being wiped by the clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once so the whole pass uses one model even if setBookingItem runs meanwhile; the
        // defaults below are what the views receive when it is null.
        BookedTripViewModel viewModel = this.viewModel;
        boolean hasValidityPeriod = false;
        androidx.databinding.ObservableBoolean itemFlag = null;
        boolean itemExpanded = false;
        boolean itemCollapsed = false;
        String statusTitle = null;
        boolean priceVisibility = false;
        boolean hasBrandAndVehicle = false;
        androidx.databinding.ObservableList itemTickets = null;
        String vehicleSubtitle = null;
        String brandIcon = null;
        String validityLabel = null;
        Integer brandColor = null;
        String statusSubtitle = null;
        androidx.databinding.ObservableBoolean itemCount = null;
        boolean tripsLoading = false;
        androidx.databinding.ObservableList itemExtras = null;
        String providerHeader = null;
        boolean validityPeriod = false;
        String purchaseLabel = null;
        String productName = null;
        String formattedPrice = null;
        Boolean getPriceVisibility = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        String vehicleTitle = null;
        String priceLabel = null;
        String durationLabel = null;
        String providerImageUrl = null;

        // 0x3f covers all six bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read BookingItem.hasValidityPeriod()
                    hasValidityPeriod = viewModel.getHasValidityPeriod();
                    // read BookingItem.purchaseLabel
                    purchaseLabel = viewModel.getPurchaseLabel();
                    // read BookingItem.formattedPrice
                    formattedPrice = viewModel.getFormattedPrice();
                    // read BookingItem.productName
                    productName = viewModel.getProductName();
                    // read BookingItem.brandColor
                    brandColor = viewModel.getBrandColor();
                    // read BookingItem.hasBrandAndVehicle
                    hasBrandAndVehicle = viewModel.hasBrandAndVehicle();
                    // read BookingItem.priceLabel
                    priceLabel = viewModel.getPriceLabel();
                    // read BookingItem.durationLabel
                    durationLabel = viewModel.getDurationLabel();
                    // read BookingItem.providerHeader
                    providerHeader = viewModel.getProviderHeader();
                    // read BookingItem.vehicleTitle
                    vehicleTitle = viewModel.getVehicleTitle();
                    // read BookingItem.statusTitle
                    statusTitle = viewModel.getStatusTitle();
                    // read BookingItem.getPriceVisibility
                    getPriceVisibility = viewModel.getPriceVisibility();
                    // read BookingItem.brandIcon
                    brandIcon = viewModel.getBrandIcon();
                    // read BookingItem.validityLabel
                    validityLabel = viewModel.getValidityLabel();
                    // read BookingItem.statusSubtitle
                    statusSubtitle = viewModel.getStatusSubtitle();
                    // read BookingItem.providerImageUrl
                    providerImageUrl = viewModel.getProviderImageUrl();
                    // read BookingItem.vehicleSubtitle
                    vehicleSubtitle = viewModel.getVehicleSubtitle();
                }
                // rowLayout gets hasValidityPeriod and detailsLayout this negation, so the two
                // always receive opposite flags. The next step's safeUnbox turns a null price
                // visibility into false.
                validityPeriod = !(hasValidityPeriod);

                // read BookingItem.getPriceVisibility.get()
                priceVisibility = ViewDataBinding.safeUnbox(getPriceVisibility);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ItemFlag
                    itemFlag = viewModel.getExpanded();
                }
                // Registers slot 0 on the expanded observable just read, so its later changes
                // reach onFieldChange with id 0.
                updateRegistration(0, itemFlag);


                if (itemFlag != null) {
                    // read ItemFlag.get()
                    itemExpanded = itemFlag.get();
                }
                // detailsFrame gets itemExpanded and ticketsList this inverse, so the two swap on
                // each toggle.
                itemCollapsed = !(itemExpanded);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read BookingItem.bookedTrips
                    itemTickets = viewModel.getBookedTrips();
                    // read BookingItem.itemBinding
                    itemBinding = viewModel.getItemBinding();
                }
                // itemBinding is read in the same branch because the itemsList adapter below needs
                // both values together.
                updateRegistration(1, itemTickets);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read BookingItem.tripsLoading
                    itemCount = viewModel.getTripsLoading();
                }
                updateRegistration(2, itemCount);


                if (itemCount != null) {
                    // read BookingItem.tripsLoading.get()
                    tripsLoading = itemCount.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read BookingItem.actionItems
                    itemExtras = viewModel.getActionItems();
                }
                updateRegistration(3, itemExtras);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Values in this block come from plain getters with no observable registered. The 0x30
            // mask matches only 0x10 or 0x20, so a changed value shows only after setBookingItem
            // or invalidateAll.
            this.rowLayout.setVisibility(Converters.convertBooleanToViewVisibility(hasValidityPeriod));
            // safeUnbox turns a null brandColor into 0 before it becomes the background drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout2,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(brandColor)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, statusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, statusSubtitle);
            this.statusLayout.setVisibility(Converters.convertBooleanToViewVisibility(hasBrandAndVehicle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, providerHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, vehicleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, vehicleSubtitle);
            ViewBindingAdapters.setLocationImage(this.photoImage, brandIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, purchaseLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, durationLabel);
            // errorText and actionsLayout share one flag, so they are always shown or hidden
            // together.
            this.errorText.setVisibility(Converters.convertBooleanToViewVisibility(priceVisibility));
            this.actionsLayout.setVisibility(Converters.convertBooleanToViewVisibility(priceVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, priceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, validityLabel);
            this.detailsLayout.setVisibility(Converters.convertBooleanToViewVisibility(validityPeriod));
            ImageViewBindingAdapters.setImageUrl(this.iconView, providerImageUrl);
        }

        // Runs for bit 0x1 and also for any model change or full rebind, since 0x31 contains both
        // 0x10 and 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            this.detailsFrame.setVisibility(Converters.convertBooleanToViewVisibility(itemExpanded));
            this.ticketsList.setVisibility(Converters.convertBooleanToViewVisibility(itemCollapsed));

            // The arrow on statusIcon follows itemExpanded; statusIcon is also the view whose tap
            // toggles that state.
            ImageViewBindings.setArrowRotation(this.statusIcon, itemExpanded);
        }

        // Runs only on a full rebind, not when the model or its fields change. The list setup,
        // ticketsList's layout manager and the click listener are therefore applied once per invalidateAll().
        if ((dirtyFlags & 0x20L) != 0) {
            // This block comes before the two setAdapter blocks, so on a full rebind both lists
            // get their layout managers before their adapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.itemsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.ticketsList, MyBookingsActivity.createLinearLayoutManager());
            this.statusIcon.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // Runs for bits 0x2, 0x10 or 0x20, using the itemBinding and bookedTrips read together
            // above; with a null model both arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.itemsList, itemBinding, itemTickets,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        if ((dirtyFlags & 0x34L) != 0) {

            // loadingBar is the only view tied to bit 0x4.
            this.loadingBar.setVisibility(Converters.convertBooleanToViewVisibility(tripsLoading));
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // Unlike itemsList, ticketsList takes its item layout from the static
            // BookedTripViewModel.getActionItemBinding(); only the list itself comes from the
            // model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.ticketsList, BookedTripViewModel.getActionItemBinding(), itemExtras,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Neither sourceId nor view is read. A null model makes the tap do nothing. No rebind is
     * requested here, so any refresh of the row must come through the observables registered in
     * executeBindings().
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // Read into a local once so the null check and the call use the same reference.
        BookedTripViewModel booking = this.viewModel;
        boolean bookingNotNull = booking != null;
        if (bookingNotNull) {

            booking.toggleExpanded();
        }
    }
}
