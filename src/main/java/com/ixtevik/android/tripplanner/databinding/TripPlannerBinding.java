/*
 * Binds the trip planner screen's views to a TripViewModel and a TripPlanNavigator. Observable
 * values of the trip model mark bits in mDirtyFlags as they change, as do setting either model and
 * invalidateAll. executeBindings takes and clears those bits, re-reads only the values whose masks
 * match, and updates text, visibility, enabled state, the checked trip type and the book button's
 * listener. Clicks reach the models through onClick, which looks up the model current at click
 * time, and through TripClickListener for the book button.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.trip.planning.TimeDirection;
import com.ixtevik.android.tripplanner.trip.planning.TripPlanNavigator;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the trip planner screen to a TripPlanNavigator (header) and a TripViewModel. Nine
 * observable fields, slots 0–8, are watched, and ten click callbacks route through onClick.
 */
public class TripPlannerBinding extends HomeBaseBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed indices 15 to 22 in the array built
     * by mapBindings; indices 0 to 14 hold the views the layout binds.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first binding pass that has a trip model and reused afterwards; it forwards
     * book-button clicks to the model it holds.
     */
    private TripClickListener mTripClickListener;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    /**
     * Bits 1 to 256 follow the nine observed values in slot order: 1 origin text, 2 both-locations
     * flag, 4 origin-location flag, 8 in-region flag, 16 destination-location flag, 32 selection
     * type, 64 routing time text, 128 destination text, 256 outside-region flag. 512 marks a new
     * header model, 1024 a new trip model and 2048 a full rebind.
     */
    private long mDirtyFlags;
    private final FloatingActionButton mboundView11;
    private final RadioGroup mboundView8;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.homeMapLayout, 15);
        sparseIntArray.put(R.id.routingOptionsLayout, 16);
        sparseIntArray.put(R.id.departureLocationLayout, 17);
        sparseIntArray.put(R.id.v4_indicator_divider, 18);
        sparseIntArray.put(R.id.arrivalLocationLayout, 19);
        sparseIntArray.put(R.id.swapButton, 20);
        sparseIntArray.put(R.id.tooltipContainerView, 21);
        sparseIntArray.put(R.id.flavorDoesNotWorkHereText, 22);
    }

    public TripPlannerBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the view array size: the 15 bound views plus the 8 id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TripPlannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots that executeBindings fills with
        // updateRegistration.
        super(bindingComponent, root, 9, (ImageButton) bindings[5], (LinearLayout) bindings[19], (TextView) bindings[4], (RadioButton) bindings[10], (ImageButton) bindings[3], (LinearLayout) bindings[17], (TextView) bindings[2], (RadioButton) bindings[9], (TextView) bindings[22], (FrameLayout) bindings[15], (Button) bindings[14], (CardView) bindings[13], (Button) bindings[6], (RelativeLayout) bindings[16], (CardView) bindings[12], (CardView) bindings[1], (ImageButton) bindings[20], (Button) bindings[7], (FrameLayout) bindings[21], (RelativeLayout) bindings[0], (View) bindings[18]);
        // invalidateAll at the end replaces this with 2048, so the first pass installs the click
        // handlers and, because every value mask includes 2048, reads every observed value.
        this.mDirtyFlags = -1L;
        this.moreButton.setTag(null);
        this.titleText.setTag(null);
        this.selectedRadioButton.setTag(null);
        this.shareButton.setTag(null);
        this.subtitleText.setTag(null);
        this.radioButton.setTag(null);
        // The floating action button and the radio group are kept in this class's own fields for
        // the visibility, click and checked-state updates in executeBindings.
        FloatingActionButton floatingActionButton = (FloatingActionButton) bindings[11];
        this.mboundView11 = floatingActionButton;
        floatingActionButton.setTag(null);
        RadioGroup radioGroup = (RadioGroup) bindings[8];
        this.mboundView8 = radioGroup;
        radioGroup.setTag(null);
        this.bookButton.setTag(null);
        this.bookCard.setTag(null);
        this.actionButton.setTag(null);
        this.topCard.setTag(null);
        this.bottomCard.setTag(null);
        this.cancelButton.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries the id that onClick switches on. The pairing of id to view
        // is fixed in executeBindings under bit 2048.
        this.mCallback8 = new ClickHandler(this, 8);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback9 = new ClickHandler(this, 9);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback10 = new ClickHandler(this, 10);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback7 = new ClickHandler(this, 7);
        this.mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits; 2048 is enough because it is part of every mask
            // in executeBindings, so each value is re-read and every view reset.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The header model is bound under BR.headerViewModel and the trip model under
        // BR.viewModel; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.headerViewModel == variableId) {
            setHeaderViewModel((TripPlanNavigator) variable);
        } else if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setTripViewModel((TripViewModel) variable);
        }
        return variableSet;
    }

    /**
     * No binding expression reads the header model (mask 3583 leaves out 512). It is only read at
     * click time in onClick, so this rebind updates no views.
     */
    @Override
    public void setHeaderViewModel(TripPlanNavigator headerViewModel) {
        this.headerViewModel = headerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.headerViewModel);
        super.requestRebind();
    }

    @Override
    public void setTripViewModel(TripViewModel tripViewModel) {
        this.tripViewModel = tripViewModel;
        synchronized (this) {
            // Bit 1024 is in every value mask (3073 through 3328) and in 3072, so a new trip model
            // re-reads and re-registers all nine values and rebuilds the book button's listener.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 origin text, 1
        // both-locations flag, 2 origin-location flag, 3 in-region flag, 4 destination-location
        // flag, 5 selection type, 6 routing time text, 7 destination text, 8 outside-region flag.
        switch (localFieldId) {
            case 0:
                return onChangeHeadingText((ObservableField) object, fieldId);
            case 1:
                return onChangeHomeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRoutingVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSwapVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeStops((ObservableField) object, fieldId);
            case 6:
                return onChangeDeparture((ObservableField) object, fieldId);
            case 7:
                return onChangeArrival((ObservableField) object, fieldId);
            case 8:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 is the origin text, and bit 1 drives subtitleText. Like each handler below, it marks
     * its bit only for a whole-value (BR._all) notification and returns true so a rebind is
     * scheduled.
     */
    private boolean onChangeHeadingText(ObservableField<String> n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 is the both-locations flag; bit 2 drives whether the action button is enabled.
     */
    private boolean onChangeHomeVisible(ObservableBoolean n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 is the origin-location flag; bit 4 drives the share button's visibility.
     */
    private boolean onChangeRoutingVisible(ObservableBoolean n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 is the in-region flag; bit 8 drives the floating action button, the top card and the
     * bottom card.
     */
    private boolean onChangeSwapVisible(ObservableBoolean n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 is the destination-location flag; bit 16 drives the more button's visibility.
     */
    private boolean onChangeLoading(ObservableBoolean n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 is the selection type; bit 32 drives which trip-type radio button is checked.
     */
    private boolean onChangeStops(ObservableField<TimeDirection> n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 is the routing time text; bit 64 drives the cancel button's text.
     */
    private boolean onChangeDeparture(ObservableField<String> n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 is the destination text; bit 128 drives titleText.
     */
    private boolean onChangeArrival(ObservableField<String> n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8 is the outside-region flag; bit 256 drives the book card's animated visibility.
     */
    private boolean onChangeEnabled(ObservableBoolean n, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleTextTextViewAndroidTextA;
        String subtitleTextTextViewAndroidTextA;
        TripClickListener oldSetViewModelV;
        boolean viewModelHasBothLocations;
        boolean viewModelDestinationHasLocation;
        TimeDirection timeDirection;
        boolean viewModelInRegion;
        boolean viewModelNotInRegion;
        String viewModelDestinationText;
        boolean viewModelOutsideRegion;
        // Copying and clearing under the lock means a change that lands during this pass leaves
        // its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TripPlanNavigator headerViewModel = this.headerViewModel;
        TripViewModel tripViewModel = this.tripViewModel;
        boolean viewModelOriginHasLocation = false;
        // Example: a change to the destination text alone sets 128. 128 & 3583 is nonzero, only
        // the 3200 test inside passes, and only titleText is updated below.
        if ((3583 & dirtyFlags) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                ObservableField<String> viewModelOriginText = tripViewModel != null ? tripViewModel.getOriginText() : null;
                // Each updateRegistration moves its slot's listener to the current model's field,
                // so after a model swap the old model's fields no longer mark bits; a null field
                // clears the slot.
                updateRegistration(0, viewModelOriginText);
                if (viewModelOriginText != null) {
                    titleTextTextViewAndroidTextA = viewModelOriginText.get();
                } else {
                    titleTextTextViewAndroidTextA = null;
                }
            } else {
                titleTextTextViewAndroidTextA = null;
            }
            if ((dirtyFlags & 3074) != 0) {
                ObservableBoolean hasBothLocations = tripViewModel != null ? tripViewModel.getHasBothLocations() : null;
                updateRegistration(1, hasBothLocations);
                if (hasBothLocations != null) {
                    viewModelHasBothLocations = hasBothLocations.get();
                } else {
                    viewModelHasBothLocations = false;
                }
            } else {
                viewModelHasBothLocations = false;
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableBoolean originHasLocation = tripViewModel != null ? tripViewModel.getOriginHasLocation() : null;
                updateRegistration(2, originHasLocation);
                if (originHasLocation != null) {
                    viewModelOriginHasLocation = originHasLocation.get();
                }
            }
            // 3072 matches a new trip model or a full rebind; with no model, the book button gets
            // a null listener.
            if ((dirtyFlags & 3072) == 0 || tripViewModel == null) {
                oldSetViewModelV = null;
            } else {
                TripClickListener tripClickListener = this.mTripClickListener;
                if (tripClickListener == null) {
                    tripClickListener = new TripClickListener();
                    this.mTripClickListener = tripClickListener;
                }
                // setViewModel returns the listener itself for a non-null model, so the same
                // instance is reattached each time.
                oldSetViewModelV = tripClickListener.setViewModel(tripViewModel);
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableBoolean inRegion = tripViewModel != null ? tripViewModel.getInRegion() : null;
                updateRegistration(3, inRegion);
                if (inRegion != null) {
                    viewModelInRegion = inRegion.get();
                } else {
                    viewModelInRegion = false;
                }
                // The top card takes the negated flag, while the floating action button and bottom
                // card take the flag as read.
                viewModelNotInRegion = !viewModelInRegion;
            } else {
                viewModelInRegion = false;
                viewModelNotInRegion = false;
            }
            if ((dirtyFlags & 3088) != 0) {
                ObservableBoolean destinationHasLocation = tripViewModel != null ? tripViewModel.getDestinationHasLocation() : null;
                updateRegistration(4, destinationHasLocation);
                if (destinationHasLocation != null) {
                    viewModelDestinationHasLocation = destinationHasLocation.get();
                } else {
                    viewModelDestinationHasLocation = false;
                }
            } else {
                viewModelDestinationHasLocation = false;
            }
            if ((dirtyFlags & 3104) != 0) {
                ObservableField<TimeDirection> viewModelSelectionType = tripViewModel != null ? tripViewModel.getSelectionType() : null;
                updateRegistration(5, viewModelSelectionType);
                if (viewModelSelectionType != null) {
                    timeDirection = viewModelSelectionType.get();
                } else {
                    timeDirection = null;
                }
            } else {
                timeDirection = null;
            }
            if ((dirtyFlags & 3136) != 0) {
                ObservableField<String> routingTimeText = tripViewModel != null ? tripViewModel.getRoutingTimeText() : null;
                updateRegistration(6, routingTimeText);
                if (routingTimeText != null) {
                    subtitleTextTextViewAndroidTextA = routingTimeText.get();
                } else {
                    subtitleTextTextViewAndroidTextA = null;
                }
            } else {
                subtitleTextTextViewAndroidTextA = null;
            }
            if ((dirtyFlags & 3200) != 0) {
                ObservableField<String> destinationText = tripViewModel != null ? tripViewModel.getDestinationText() : null;
                updateRegistration(7, destinationText);
                if (destinationText != null) {
                    viewModelDestinationText = destinationText.get();
                } else {
                    viewModelDestinationText = null;
                }
            } else {
                viewModelDestinationText = null;
            }
            if ((dirtyFlags & 3328) != 0) {
                ObservableBoolean outsideRegion = tripViewModel != null ? tripViewModel.getOutsideRegion() : null;
                updateRegistration(8, outsideRegion);
                if (outsideRegion != null) {
                    viewModelOutsideRegion = outsideRegion.get();
                } else {
                    viewModelOutsideRegion = false;
                }
            } else {
                viewModelOutsideRegion = false;
            }
        } else {
            // Reached only when the flags are zero or just 512. These defaults never reach a view,
            // because every update below is guarded by a mask that neither case matches.
            oldSetViewModelV = null;
            titleTextTextViewAndroidTextA = null;
            viewModelDestinationText = null;
            subtitleTextTextViewAndroidTextA = null;
            viewModelDestinationHasLocation = false;
            viewModelOutsideRegion = false;
            viewModelHasBothLocations = false;
            timeDirection = null;
            viewModelInRegion = false;
            viewModelNotInRegion = false;
        }
        if ((dirtyFlags & 2048) != 0) {
            this.moreButton.setOnClickListener(this.mCallback4);
            this.titleText.setOnClickListener(this.mCallback3);
            this.selectedRadioButton.setOnClickListener(this.mCallback8);
            this.shareButton.setOnClickListener(this.mCallback2);
            this.subtitleText.setOnClickListener(this.mCallback1);
            this.radioButton.setOnClickListener(this.mCallback7);
            this.mboundView11.setOnClickListener(this.mCallback9);
            this.actionButton.setOnClickListener(this.mCallback5);
            this.topCard.setOnClickListener(this.mCallback10);
            this.cancelButton.setOnClickListener(this.mCallback6);
        }
        if ((3088 & dirtyFlags) != 0) {
            this.moreButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelDestinationHasLocation));
        }
        // titleText takes the destination text from slot 7, while subtitleText below takes the
        // origin text from slot 0.
        if ((dirtyFlags & 3200) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDestinationText);
        }
        if ((dirtyFlags & 3076) != 0) {
            this.shareButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelOriginHasLocation));
        }
        if ((dirtyFlags & 3073) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, titleTextTextViewAndroidTextA);
        }
        if ((dirtyFlags & 3080) != 0) {
            this.mboundView11.setVisibility(Converters.convertBooleanToViewVisibility(viewModelInRegion));
            this.topCard.setVisibility(Converters.convertBooleanToViewVisibility(viewModelNotInRegion));
            this.bottomCard.setVisibility(Converters.convertBooleanToViewVisibility(viewModelInRegion));
        }
        if ((dirtyFlags & 3104) != 0) {
            // The selection type passed here is null when there is no model or no field.
            ViewBindingAdapters.checkTripTypeButton(this.mboundView8, timeDirection);
        }
        if ((dirtyFlags & 3072) != 0) {
            // A null listener, from a missing model, removes the book button's click handler.
            this.bookButton.setOnClickListener(oldSetViewModelV);
        }
        if ((dirtyFlags & 3328) != 0) {
            // The book card's visibility follows the outside-region flag through an animated
            // adapter.
            ViewBindingAdapters.animateVisibility(this.bookCard, viewModelOutsideRegion);
        }
        if ((dirtyFlags & 3074) != 0) {
            // Without a model or flag this is false, so the action button stays disabled until
            // both locations are known.
            this.actionButton.setEnabled(viewModelHasBothLocations);
        }
        if ((dirtyFlags & 3136) != 0) {
            // The cancel button shows the routing time text, or null when there is no model or no
            // field.
            TextViewBindingAdapter.setText(this.cancelButton, subtitleTextTextViewAndroidTextA);
        }
    }

    @Override
    public final void onClick(int handlerId, View view) {
        // Reused below as not-null flags. Each case reads the model field at click time, so a
        // click with no model set is ignored instead of throwing.
        boolean tripViewModel = true;
        boolean headerViewModel = true;
        // Ids as bound under bit 2048: 1 subtitleText opens departure search, 2 shareButton
        // departure from current location, 3 titleText arrival search, 4 moreButton arrival to
        // current location, 5 actionButton refresh tap, 6 cancelButton date-time picker, 7
        // radioButton selects departure, 8 selectedRadioButton selects arrival, 9 floating action
        // button feedback tap, 10 topCard city picker.
        switch (handlerId) {
            case 1:
                TripPlanNavigator tripPlanNavigator = this.headerViewModel;
                if (tripPlanNavigator == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator.openDepartureSearch();
                    return;
                }
                return;
            case 2:
                TripPlanNavigator tripPlanNavigator2 = this.headerViewModel;
                if (tripPlanNavigator2 == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator2.openDepartureSearchFromCurrentLocation();
                    return;
                }
                return;
            case 3:
                TripPlanNavigator tripPlanNavigator3 = this.headerViewModel;
                if (tripPlanNavigator3 == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator3.openArrivalSearch();
                    return;
                }
                return;
            case 4:
                TripPlanNavigator tripPlanNavigator4 = this.headerViewModel;
                if (tripPlanNavigator4 == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator4.openArrivalSearchToCurrentLocation();
                    return;
                }
                return;
            case 5:
                TripViewModel tripViewModel2 = this.tripViewModel;
                if (tripViewModel2 == null) {
                    tripViewModel = false;
                }
                if (tripViewModel) {
                    // A refresh is requested by tapping the model's notifier; a null notifier
                    // skips the tap.
                    TapNotifier<kotlin.Unit> refreshRequests = tripViewModel2.getRefreshRequests();
                    if (refreshRequests == null) {
                        tripViewModel = false;
                    }
                    if (tripViewModel) {
                        refreshRequests.notifyTap();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                TripPlanNavigator tripPlanNavigator5 = this.headerViewModel;
                if (tripPlanNavigator5 == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator5.showDateTimePicker();
                    return;
                }
                return;
            case 7:
                TripViewModel tripViewModel3 = this.tripViewModel;
                if (tripViewModel3 == null) {
                    tripViewModel = false;
                }
                if (tripViewModel) {
                    tripViewModel3.selectDeparture();
                    return;
                }
                return;
            case 8:
                TripViewModel tripViewModel4 = this.tripViewModel;
                if (tripViewModel4 == null) {
                    tripViewModel = false;
                }
                if (tripViewModel) {
                    tripViewModel4.selectArrival();
                    return;
                }
                return;
            case 9:
                TripViewModel tripViewModel5 = this.tripViewModel;
                if (tripViewModel5 == null) {
                    tripViewModel = false;
                }
                if (tripViewModel) {
                    // Feedback works the same way: the tap goes to the model's feedback notifier
                    // only when it is non-null.
                    TapNotifier<kotlin.Unit> feedbackRequests = tripViewModel5.getFeedback();
                    if (feedbackRequests == null) {
                        tripViewModel = false;
                    }
                    if (tripViewModel) {
                        feedbackRequests.notifyTap();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                TripPlanNavigator tripPlanNavigator6 = this.headerViewModel;
                if (tripPlanNavigator6 == null) {
                    headerViewModel = false;
                }
                if (headerViewModel) {
                    tripPlanNavigator6.openCityPicker();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Book-button click listener holding a trip model; executeBindings keeps one instance per
     * binding and swaps its model on each rebuild.
     */
    public static class TripClickListener implements View.OnClickListener {
        private TripViewModel viewModel;

        /**
         * Returns null for a null model so the caller can clear the button's listener; otherwise
         * it returns itself for passing to setOnClickListener.
         */
        public TripClickListener setViewModel(TripViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses whichever model was last set on this listener and passes along the clicked
            // view.
            this.viewModel.openFeatureRequest(arg0);
        }
    }
}
