/*
 * Binds an options screen for transport modes to the variables transportModel, tripSettings,
 * modeDetails and presenter; presenter is the item binding for the results list. Setters and
 * observable callbacks record each change as a bit in mDirtyFlags under synchronized(this), then
 * ask for a rebind. executeBindings takes and clears those bits, re-reads only the groups whose
 * bits are set, points each numbered observable slot at the current object, and writes the results
 * to the views. Clicks on five views come back through onClick by id and call modeDetails or
 * tripSettings. Two nested listeners send back and edit button clicks to transportModel.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.view.CheckablePreferenceView;

/**
 * Gets its view and variable fields from TransportModeDetailsBinding. It implements the
 * click-handler listener so that each ClickHandler built in the constructor has this binding as
 * its listener.
 */
public class ItineraryOptionsBinding extends TransportModeDetailsBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by id rather than by a binding marker. Each entry is the index
     * where mapBindings stores the view, 23 to 26 here, and the private constructor passes those
     * four entries to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.walkingSpeedSpinner, 23);
        sViewIds.put(R.id.cyclingSpeedSpinner, 24);
        sViewIds.put(R.id.minTitleView, 25);
        sViewIds.put(R.id.privateVehiclesLayout, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView10;
    @NonNull
    private final CheckablePreferenceView walkingPreference;
    @NonNull
    private final CheckablePreferenceView cyclingPreference;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final Switch toggleSwitch;
    @NonNull
    private final ProgressBar transitProgress;
    @NonNull
    private final LinearLayout transitSection;
    @NonNull
    private final TextView transitStatus;
    @NonNull
    private final LinearLayout transitSwitch;
    @NonNull
    private final CheckablePreferenceView wheelchairPreference;
    @NonNull
    private final LinearLayout walkingSpeedLayout;
    @NonNull
    private final LinearLayout cyclingDetailsLayout;
    @NonNull
    private final LinearLayout privateVehiclesActions;
    @NonNull
    private final RecyclerView resultsView;
    @NonNull
    private final ProgressBar resultsProgress;
    // listeners
    private TransportPrimaryClickListener mPrimaryClickListener;
    /**
     * This field and mPrimaryClickListener start null and are created when executeBindings first
     * needs them. They are then reused, and each later rebind only swaps the TransportPreferences
     * they forward to.
     */
    private TransportSecondaryClickListener mSecondaryClickListener;
    /**
     * Holds one bit per pending change. Bits 0x1 through 0x80000 are observable slots 0 to 19,
     * 0x100000 is presenter, 0x200000 transportModel, 0x400000 tripSettings, 0x1000000
     * modeDetails, and 0x2000000 marks a full rebind. Every read and write happens under
     * synchronized(this). The starting -1 is replaced by the invalidateAll call that ends the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    @NonNull
    private final View.OnClickListener mWheelchairClickListener;
    /**
     * This and the neighbouring click listeners are built once in the constructor. They are
     * attached to their views only during a full rebind, so ordinary changes leave them in place;
     * the model each one acts on is looked up at click time in onClick.
     */
    @NonNull
    private final View.OnClickListener mConcessionClickListener;
    @NonNull
    private final View.OnClickListener mSectionClickListener;
    @NonNull
    private final View.OnClickListener mEnableClickListener;
    @NonNull
    private final View.OnClickListener mMinimiseClickListener;

    /**
     * mapBindings walks the view tree under root and fills an array of 27 entries; the entries at
     * indices 23 to 26 come from sViewIds. The array is then handed to the private constructor.
     */
    public ItineraryOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewIds));
    }
    private ItineraryOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed here is the number of observable slots, matching cases 0 to 19 in
        // onFieldChange. The views that follow fill the superclass fields, taken from the array by
        // index.
        super(bindingComponent, root, 20
            , (Spinner) bindings[24]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[12]
            , (TextView) bindings[25]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[16]
            , (FrameLayout) bindings[26]
            , (LinearLayout) bindings[17]
            , (Toolbar) bindings[1]
            , (Spinner) bindings[23]
            );
        // Each bound view's tag is cleared once the view has been located, both for the views held
        // here and for those held by the superclass.
        this.backButton.setTag(null);
        this.editButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.walkingPreference = (CheckablePreferenceView) bindings[14];
        this.walkingPreference.setTag(null);
        this.cyclingPreference = (CheckablePreferenceView) bindings[15];
        this.cyclingPreference.setTag(null);
        this.titleView = (TextView) bindings[18];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[19];
        this.subtitleView.setTag(null);
        this.toggleSwitch = (Switch) bindings[2];
        this.toggleSwitch.setTag(null);
        this.transitProgress = (ProgressBar) bindings[20];
        this.transitProgress.setTag(null);
        this.transitSection = (LinearLayout) bindings[21];
        this.transitSection.setTag(null);
        this.transitStatus = (TextView) bindings[22];
        this.transitStatus.setTag(null);
        this.transitSwitch = (LinearLayout) bindings[3];
        this.transitSwitch.setTag(null);
        this.wheelchairPreference = (CheckablePreferenceView) bindings[4];
        this.wheelchairPreference.setTag(null);
        this.walkingSpeedLayout = (LinearLayout) bindings[5];
        this.walkingSpeedLayout.setTag(null);
        this.cyclingDetailsLayout = (LinearLayout) bindings[6];
        this.cyclingDetailsLayout.setTag(null);
        this.privateVehiclesActions = (LinearLayout) bindings[7];
        this.privateVehiclesActions.setTag(null);
        this.resultsView = (RecyclerView) bindings[8];
        this.resultsView.setTag(null);
        this.resultsProgress = (ProgressBar) bindings[9];
        this.resultsProgress.setTag(null);
        this.subtitleText.setTag(null);
        this.detailsContainer.setTag(null);
        this.headerLayout.setTag(null);
        this.toolbar.setTag(null);
        // Associates this binding object with the root view.
        setRootTag(root);
        // listeners
        mWheelchairClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 4);
        // Each ClickHandler gets an id that matches a case in onClick: 1 for toggleSwitch, 2 for
        // wheelchairPreference, 3 for walkingPreference, 4 for cyclingPreference and 5 for
        // transitSection. The attachments in executeBindings show this mapping.
        mConcessionClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 3);
        mSectionClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 5);
        mEnableClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        mMinimiseClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 2);
        // Runs last, once every view field and click listener exists, so the first executeBindings
        // pass can read and attach all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any single bits. Every branch mask in
                // executeBindings contains 0x2000000, so one full pass recomputes everything
                // anyway.
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the full-rebind bit left by invalidateAll,
        // until executeBindings zeroes the field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An id not listed here returns false, telling the caller the
        // variable does not belong to this layout. The casts are unchecked, so a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
            }
            else if (BR.transportModel == variableId) {
                setTransportModel((com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences) variable);
            }
            else if (BR.tripSettings == variableId) {
                setTripSettings((com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel) variable);
            }
            else if (BR.privateVehicle == variableId) {
                setPrivateVehicle((com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListContract) variable);
            }
            else if (BR.modeDetails == variableId) {
                setModeDetails((com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The setters follow one order: store the field, set its variable bit under the lock, notify
     * observers of this binding, then request a rebind. The presenter bit 0x100000 appears only in
     * the results-list masks, so a new presenter re-sets the adapter and nothing else.
     */
    @Override
    public void setPresenter(@Nullable me.tatarka.bindingcollectionadapter2.ItemBinding Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 re-runs every transportModel branch: both button alphas, both click listeners
     * and the transfer time label.
     */
    @Override
    public void setTransportModel(@Nullable com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences TransportModel) {
        this.transportModel = TransportModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.transportModel);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 is in every tripSettings inner mask, so setting it re-reads and re-registers
     * slots 1, 3, 10, 11, 15, 16 and 17.
     */
    @Override
    public void setTripSettings(@Nullable com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel TripSettings) {
        this.tripSettings = TripSettings;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.tripSettings);
        super.requestRebind();
    }
    public void setPrivateVehicle(@Nullable com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListContract PrivateVehicle) {
        this.privateVehicle = PrivateVehicle;
    }
    /**
     * Bit 0x1000000 is in every modeDetails inner mask and in the results-list test.
     */
    @Override
    public void setModeDetails(@Nullable com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel ModeDetails) {
        this.modeDetails = ModeDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.modeDetails);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings, and the cast
     * here must match what that slot holds. The slots are: 0 and 9 are transportModel's decreaseAlpha and
     * increaseAlpha, 19 is its transferTimeLabel, 3 is tripSettings.showLoading, 10 and 11 are accountLabel
     * and providerName, 16 is companyInfoModel, 1 and 15 are that model's hasCompanyInfo and subtitle,
     * 17 is headerVisibility, 14 is modeDetails' header data, and 2, 4–8, 12, 13 and 18 are the
     * other modeDetails observables. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedTitle(((androidx.databinding.ObservableFloat) object), fieldId);
            case 1 :
                return onChangeModeDetailsShowTitles(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeModeDetailsItems(((androidx.databinding.ObservableList<com.ixtevik.android.tripplanner.mapsupport.ModeItem>) object), fieldId);
            case 3 :
                return onChangeTripSettingsProviderEnabled(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 4 :
                return onChangeModeDetailsHasModeInfo(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeModeDetailsIsPublicTransportAvailable(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 6 :
                return onChangeModeDetailsIsCyclingAvailable(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 7 :
                return onChangeModeDetailsTransitToggleVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 8 :
                return onChangeModeDetailsIsWalkingEnabled(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 9 :
                return onChangeTransportModelSpeedAlpha(((androidx.databinding.ObservableFloat) object), fieldId);
            case 10 :
                return onChangeTripSettingsAccountLabel(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 11 :
                return onChangeTripSettingsProviderName(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 12 :
                return onChangeModeDetailsTransitViewsVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 13 :
                return onChangeModeDetailsIsCyclingToggleVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 14 :
                return onChangeTripSettingsHeaderData(((androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.mapsupport.TransportModeViewState>) object), fieldId);
            case 15 :
                return onChangeTripSettingsCompanyInfoStatus(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 16 :
                return onChangeTripSettingsCompanyInfoModel(((androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel>) object), fieldId);
            case 17 :
                return onChangeTripSettingsHeaderVisibility(((androidx.databinding.ObservableInt) object), fieldId);
            case 18 :
                return onChangeModeDetailsTransitEnabled(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 19 :
                return onChangeModeDetailsCity(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        // A slot outside 0 to 19 was never registered by this binding, so it reports no change.
        return false;
    }
    private boolean onChangeSpeedTitle(androidx.databinding.ObservableFloat SpeedTitle, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty. Any other fieldId
        // returns false and causes no rebind. The same rule holds for every onChange method below.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsShowTitles(androidx.databinding.ObservableBoolean ModeDetailsShowTitles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsItems(androidx.databinding.ObservableList<com.ixtevik.android.tripplanner.mapsupport.ModeItem> ModeDetailsItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsProviderEnabled(androidx.databinding.ObservableField<java.lang.Boolean> TripSettingsProviderEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsHasModeInfo(androidx.databinding.ObservableBoolean ModeDetailsHasModeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsIsPublicTransportAvailable(androidx.databinding.ObservableBoolean ModeDetailsIsPublicTransportAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsIsCyclingAvailable(androidx.databinding.ObservableBoolean ModeDetailsIsCyclingAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsTransitToggleVisible(androidx.databinding.ObservableBoolean ModeDetailsTransitToggleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsIsWalkingEnabled(androidx.databinding.ObservableBoolean ModeDetailsIsWalkingEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransportModelSpeedAlpha(androidx.databinding.ObservableFloat TransportModelSpeedAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsAccountLabel(androidx.databinding.ObservableField<java.lang.String> TripSettingsAccountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsProviderName(androidx.databinding.ObservableField<java.lang.String> TripSettingsProviderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsTransitViewsVisible(androidx.databinding.ObservableBoolean ModeDetailsTransitViewsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsIsCyclingToggleVisible(androidx.databinding.ObservableBoolean ModeDetailsIsCyclingToggleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsHeaderData(androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.mapsupport.TransportModeViewState> TripSettingsHeaderData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsCompanyInfoStatus(androidx.databinding.ObservableField<java.lang.String> TripSettingsCompanyInfoStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsCompanyInfoModel(androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel> TripSettingsCompanyInfoModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripSettingsHeaderVisibility(androidx.databinding.ObservableInt TripSettingsHeaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsTransitEnabled(androidx.databinding.ObservableBoolean ModeDetailsTransitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeDetailsCity(androidx.databinding.ObservableField<java.lang.String> ModeDetailsCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs three read phases, one per variable group, and then one write phase. Each outer mask
     * joins the group's variable bit, its slot bits and the full-rebind bit, and each inner mask
     * picks one slot. Every write mask equals its read mask, so a value left at its default
     * because its branch was skipped is never written. Null variables or observables yield false,
     * 0 or null, and those defaults are written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one set of
        // objects.
        me.tatarka.bindingcollectionadapter2.ItemBinding presenter = this.presenter;
        com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences transportModel = this.transportModel;
        com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel tripSettings = this.tripSettings;
        com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel modeDetails = this.modeDetails;
        // the result list is rebound when the presenter, the mode details or the list itself changed
        boolean itemsChanged = (dirtyFlags & 0x3100004L) != 0;

        // transport model values
        float backButtonAlpha = 0.0F;
        float editButtonAlpha = 0.0F;
        TransportPrimaryClickListener primaryClickListener = null;
        TransportSecondaryClickListener secondaryClickListener = null;
        java.lang.String transferTimeLabel = null;

        // 0x2280201 joins the full-rebind bit, transportModel's 0x200000, and the bits of slots
        // 19, 9 and 0 (0x80000, 0x200, 0x1). Example: an increaseAlpha change sets only 0x200.
        // This outer test and the 0x2200200 branch pass, and the other three branches are skipped.
        if ((dirtyFlags & 0x2280201L) != 0) {
            // decreaseAlpha's slot bit is 0x1. When transportModel is null the alpha stays 0.0F,
            // and on SDK 11 and above the back button is then drawn fully transparent.
            if ((dirtyFlags & 0x2200001L) != 0) {
                androidx.databinding.ObservableFloat decreaseAlpha = null;
                if (transportModel != null) {
                    decreaseAlpha = transportModel.getDecreaseAlpha();
                }
                // updateRegistration replaces whatever slot 0 watched before. Passing null, as
                // happens with no transportModel, stops notifications from the old observable.
                updateRegistration(0, decreaseAlpha);
                if (decreaseAlpha != null) {
                    backButtonAlpha = decreaseAlpha.get();
                }
            }
            // Needs the variable bit or a full rebind, plus a non-null model. With a null
            // transportModel both listeners stay null, and the write step below clears them from
            // the buttons.
            if ((dirtyFlags & 0x2200000L) != 0 && transportModel != null) {
                if (mPrimaryClickListener == null) {
                    mPrimaryClickListener = new TransportPrimaryClickListener();
                }
                // setValue returns the same cached instance with its target updated, so each
                // button keeps one listener object across rebinds.
                primaryClickListener = mPrimaryClickListener.setValue(transportModel);
                if (mSecondaryClickListener == null) {
                    mSecondaryClickListener = new TransportSecondaryClickListener();
                }
                secondaryClickListener = mSecondaryClickListener.setValue(transportModel);
            }
            // increaseAlpha, in slot 9 with bit 0x200, works the same way for editButton,
            // including the 0.0F default.
            if ((dirtyFlags & 0x2200200L) != 0) {
                androidx.databinding.ObservableFloat increaseAlpha = null;
                if (transportModel != null) {
                    increaseAlpha = transportModel.getIncreaseAlpha();
                }
                updateRegistration(9, increaseAlpha);
                if (increaseAlpha != null) {
                    editButtonAlpha = increaseAlpha.get();
                }
            }
            // Example: the label text changes and sets 0x80000. The outer mask passes on that bit,
            // and only this branch re-reads the label, re-registers slot 19 and later rewrites
            // subtitleText.
            if ((dirtyFlags & 0x2280000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> transportModelTransferTimeLabel = null;
                if (transportModel != null) {
                    transportModelTransferTimeLabel = transportModel.getTransferTimeLabel();
                }
                updateRegistration(19, transportModelTransferTimeLabel);
                if (transportModelTransferTimeLabel != null) {
                    transferTimeLabel = transportModelTransferTimeLabel.get();
                }
            }
        }

        // trip settings values
        boolean loadingVisible = false;
        java.lang.String tripSettingsAccountLabel = null;
        java.lang.String tripSettingsProviderName = null;
        boolean companyInfoHasCompanyInfo = false;
        java.lang.String companyInfoSubtitle = null;
        int headerVisibility = 0;

        // 0x2438c0a joins the full-rebind bit, tripSettings' 0x400000, and the bits of slots 17,
        // 16, 15, 11, 10, 3 and 1.
        if ((dirtyFlags & 0x2438c0aL) != 0) {
            if ((dirtyFlags & 0x2400008L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> tripSettingsShowLoading = null;
                if (tripSettings != null) {
                    tripSettingsShowLoading = tripSettings.loading;
                }
                updateRegistration(3, tripSettingsShowLoading);
                // safeUnbox turns a null Boolean into false, and a missing observable also gives
                // null, so loadingVisible is true only when the field holds true.
                loadingVisible = ViewDataBinding.safeUnbox(tripSettingsShowLoading != null ? tripSettingsShowLoading.get() : null);
            }
            // A null tripSettings or accountLabel field leaves the text null, and the write step
            // passes that null to titleView.
            if ((dirtyFlags & 0x2400400L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> accountLabel = null;
                if (tripSettings != null) {
                    accountLabel = tripSettings.accountLabel;
                }
                updateRegistration(10, accountLabel);
                if (accountLabel != null) {
                    tripSettingsAccountLabel = accountLabel.get();
                }
            }
            if ((dirtyFlags & 0x2400800L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> providerName = null;
                if (tripSettings != null) {
                    providerName = tripSettings.providerName;
                }
                updateRegistration(11, providerName);
                if (providerName != null) {
                    tripSettingsProviderName = providerName.get();
                }
            }
            // The outer mask also includes slots 1 and 15. A change inside the company info model
            // still re-reads companyInfoModel to reach the current nested object before reading
            // hasCompanyInfo or subtitle.
            if ((dirtyFlags & 0x2418002L) != 0) {
                // Slot 16 watches the outer field, with bit 0x10000. Both inner masks below
                // include that bit, so replacing the CompanyInfoViewModel re-reads hasCompanyInfo
                // and subtitle and moves slots 1 and 15 onto the new model's observables.
                androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel> tripSettingsCompanyInfoModel = null;
                if (tripSettings != null) {
                    tripSettingsCompanyInfoModel = tripSettings.bookingState;
                }
                updateRegistration(16, tripSettingsCompanyInfoModel);
                com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel companyInfo = null;
                if (tripSettingsCompanyInfoModel != null) {
                    companyInfo = tripSettingsCompanyInfoModel.get();
                }
                // Example: only 0x2 is set. This branch runs, while the subtitle branch with mask
                // 0x2418000 is skipped; companyInfoSubtitle stays null and is not written, because
                // its write mask fails too.
                if ((dirtyFlags & 0x2410002L) != 0) {
                    androidx.databinding.ObservableBoolean hasCompanyInfo = null;
                    if (companyInfo != null) {
                        hasCompanyInfo = companyInfo.getHasCompanyInfo();
                    }
                    updateRegistration(1, hasCompanyInfo);
                    if (hasCompanyInfo != null) {
                        companyInfoHasCompanyInfo = hasCompanyInfo.get();
                    }
                }
                if ((dirtyFlags & 0x2418000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> subtitle = null;
                    if (companyInfo != null) {
                        subtitle = companyInfo.getSubtitle();
                    }
                    updateRegistration(15, subtitle);
                    if (subtitle != null) {
                        companyInfoSubtitle = subtitle.get();
                    }
                }
            }
            // When tripSettings or its loadingVisibility field is null, headerVisibility stays 0,
            // which is View.VISIBLE, so the header is shown.
            if ((dirtyFlags & 0x2420000L) != 0) {
                androidx.databinding.ObservableInt tripSettingsHeaderVisibility = null;
                if (tripSettings != null) {
                    tripSettingsHeaderVisibility = tripSettings.loadingVisibility;
                }
                updateRegistration(17, tripSettingsHeaderVisibility);
                if (tripSettingsHeaderVisibility != null) {
                    headerVisibility = tripSettingsHeaderVisibility.get();
                }
            }
        }

        // mode details values
        androidx.databinding.ObservableList modeDetailsItems = null;
        boolean hasModeInfo = false;
        boolean alternativeTransit = false;
        boolean included = false;
        boolean transitEnabled = false;
        boolean ptAvailable = false;
        boolean transitExpanded = false;
        boolean privateVehiclesVisible = false;
        boolean minimized = false;
        int routeVisibility = 0;
        int walkingVisibility = 0;
        int cyclingVisibility = 0;
        int detailsVisibility = 0;
        java.lang.String headerTitle = null;
        boolean modeEnabled = false;

        // 0x31471f4 joins the full-rebind bit, modeDetails' 0x1000000, presenter's 0x100000 for
        // the list, and the bits of slots 18, 14, 13, 12, 8, 7, 6, 5, 4 and 2.
        if ((dirtyFlags & 0x31471f4L) != 0) {
            // A presenter change alone also re-reads getViewModels and re-registers slot 2,
            // because the adapter call below needs both the item binding and the list.
            if (itemsChanged) {
                if (modeDetails != null) {
                    modeDetailsItems = modeDetails.getViewModels();
                }
                updateRegistration(2, modeDetailsItems);
            }
            // hasModeInfo ends up as resultsProgress's visibility in the write step; with no
            // modeDetails it stays false.
            if ((dirtyFlags & 0x3000010L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsHasModeInfo = null;
                if (modeDetails != null) {
                    modeDetailsHasModeInfo = modeDetails.getHasModeInfo();
                }
                updateRegistration(4, modeDetailsHasModeInfo);
                if (modeDetailsHasModeInfo != null) {
                    hasModeInfo = modeDetailsHasModeInfo.get();
                }
            }
            if ((dirtyFlags & 0x3000020L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsAlternativeTransit = null;
                if (modeDetails != null) {
                    modeDetailsAlternativeTransit = modeDetails.getAlternativeTransit();
                }
                updateRegistration(5, modeDetailsAlternativeTransit);
                if (modeDetailsAlternativeTransit != null) {
                    alternativeTransit = modeDetailsAlternativeTransit.get();
                }
            }
            if ((dirtyFlags & 0x3000040L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsIncluded = null;
                if (modeDetails != null) {
                    modeDetailsIncluded = modeDetails.isIncluded();
                }
                updateRegistration(6, modeDetailsIncluded);
                if (modeDetailsIncluded != null) {
                    included = modeDetailsIncluded.get();
                }
            }
            if ((dirtyFlags & 0x3000080L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsTransitEnabled = null;
                if (modeDetails != null) {
                    modeDetailsTransitEnabled = modeDetails.isTransitEnabled();
                }
                updateRegistration(7, modeDetailsTransitEnabled);
                if (modeDetailsTransitEnabled != null) {
                    transitEnabled = modeDetailsTransitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x3000100L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsPtAvailable = null;
                if (modeDetails != null) {
                    modeDetailsPtAvailable = modeDetails.isPtAvailable();
                }
                updateRegistration(8, modeDetailsPtAvailable);
                if (modeDetailsPtAvailable != null) {
                    ptAvailable = modeDetailsPtAvailable.get();
                }
            }
            if ((dirtyFlags & 0x3001000L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsTransitExpanded = null;
                if (modeDetails != null) {
                    modeDetailsTransitExpanded = modeDetails.isTransitExpanded();
                }
                updateRegistration(12, modeDetailsTransitExpanded);
                if (modeDetailsTransitExpanded != null) {
                    transitExpanded = modeDetailsTransitExpanded.get();
                }
            }
            // hasPrivateVehicles returns a plain boolean with no slot. It is refreshed only when
            // modeDetails is set or on a full rebind, and a null modeDetails leaves it false.
            if ((dirtyFlags & 0x3000000L) != 0 && modeDetails != null) {
                privateVehiclesVisible = modeDetails.hasPrivateVehicles();
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsMinimized = null;
                if (modeDetails != null) {
                    modeDetailsMinimized = modeDetails.isMinimized();
                }
                updateRegistration(13, modeDetailsMinimized);
                if (modeDetailsMinimized != null) {
                    minimized = modeDetailsMinimized.get();
                }
            }
            // Slot 14 watches the selected-mode field itself. The TransportModeViewState it holds
            // is read with plain getters, so changes inside that object show up only when the
            // field notifies or this branch re-runs.
            if ((dirtyFlags & 0x3004000L) != 0) {
                androidx.databinding.ObservableField<com.ixtevik.android.tripplanner.mapsupport.TransportModeViewState> modeDetailsHeaderData = null;
                if (modeDetails != null) {
                    modeDetailsHeaderData = modeDetails.getSelectedMode();
                }
                updateRegistration(14, modeDetailsHeaderData);
                com.ixtevik.android.tripplanner.mapsupport.TransportModeViewState headerData = null;
                if (modeDetailsHeaderData != null) {
                    headerData = modeDetailsHeaderData.get();
                }
                // With no header data, the four visibilities stay 0, View.VISIBLE, and the toolbar
                // title stays null.
                if (headerData != null) {
                    cyclingVisibility = headerData.getCyclingVisibility();
                    headerTitle = headerData.getTitle();
                    detailsVisibility = headerData.getLinkVisibility();
                    routeVisibility = headerData.getPublicTransportVisibility();
                    walkingVisibility = headerData.getWalkVisibility();
                }
            }
            // isModeEnabled only controls whether toggleSwitch can be used. The switch's checked
            // state comes from isIncluded instead.
            if ((dirtyFlags & 0x3040000L) != 0) {
                androidx.databinding.ObservableBoolean modeDetailsModeEnabled = null;
                if (modeDetails != null) {
                    modeDetailsModeEnabled = modeDetails.isModeEnabled();
                }
                updateRegistration(18, modeDetailsModeEnabled);
                if (modeDetailsModeEnabled != null) {
                    modeEnabled = modeDetailsModeEnabled.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2200001L) != 0 && getBuildSdkInt() >= 11) {
            this.backButton.setAlpha(backButtonAlpha);
        }
        // A null listener, left when transportModel is null, removes any listener attached by an
        // earlier pass.
        if ((dirtyFlags & 0x2200000L) != 0) {
            this.backButton.setOnClickListener(secondaryClickListener);
            this.editButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x2200200L) != 0 && getBuildSdkInt() >= 11) {
            this.editButton.setAlpha(editButtonAlpha);
        }
        // All five header-derived values are written together because they come from one read of
        // the selected mode.
        if ((dirtyFlags & 0x3004000L) != 0) {
            this.mboundView10.setVisibility(routeVisibility);
            this.walkingSpeedLayout.setVisibility(walkingVisibility);
            this.cyclingDetailsLayout.setVisibility(cyclingVisibility);
            this.detailsContainer.setVisibility(detailsVisibility);
            this.toolbar.setTitle(headerTitle);
        }
        if ((dirtyFlags & 0x3001000L) != 0) {
            // walkingPreference is checked from transitExpanded, slot 12.
            CheckablePreferenceView.bindChecked(this.walkingPreference, transitExpanded);
        }
        // Only a full rebind reaches this block. Titles, summaries, click listeners and the layout
        // manager do not depend on any variable, so they are applied then rather than on every
        // change.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.walkingPreference.setOnClickListener(mConcessionClickListener);
            CheckablePreferenceView.bindTitleAndSummary(this.walkingPreference,
                    this.walkingPreference.getResources()
                            .getString(R.string.concession_pricing),
                    this.walkingPreference.getResources()
                            .getString(R.string.information_on_concession_pricing_is_subject_to_availability_dot));
            this.cyclingPreference.setOnClickListener(mWheelchairClickListener);
            CheckablePreferenceView.bindTitleAndSummary(this.cyclingPreference,
                    this.cyclingPreference.getResources()
                            .getString(R.string.wheelchair_information),
                    (java.lang.String) null);
            this.toggleSwitch.setOnClickListener(mEnableClickListener);
            this.transitSection.setOnClickListener(mSectionClickListener);
            this.wheelchairPreference.setOnClickListener(mMinimiseClickListener);
            CheckablePreferenceView.bindTitleAndSummary(this.wheelchairPreference,
                    this.wheelchairPreference.getResources()
                            .getString(R.string.minimised),
                    this.wheelchairPreference.getResources()
                            .getString(R.string.minimise_results_for_this_mode_on_the_routes_screen_dot_great_for_transport_options_you_only_use_occasionally_dot));
            // Gives resultsView a linear layout manager before the adapter is set later in the
            // same first pass.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.resultsView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x3000100L) != 0) {
            this.walkingPreference.setVisibility(Converters.convertBooleanToViewVisibility(ptAvailable));
        }
        if ((dirtyFlags & 0x3000080L) != 0) {
            // cyclingPreference is checked from transitEnabled, slot 7.
            CheckablePreferenceView.bindChecked(this.cyclingPreference, transitEnabled);
        }
        if ((dirtyFlags & 0x3000020L) != 0) {
            this.cyclingPreference.setVisibility(Converters.convertBooleanToViewVisibility(alternativeTransit));
        }
        if ((dirtyFlags & 0x2400400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tripSettingsAccountLabel);
        }
        if ((dirtyFlags & 0x2400800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, tripSettingsProviderName);
        }
        if ((dirtyFlags & 0x3000040L) != 0) {
            // One flag, isIncluded, drives both the switch's checked state and
            // transitSwitch's visibility.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, included);
            this.transitSwitch.setVisibility(Converters.convertBooleanToViewVisibility(included));
        }
        if ((dirtyFlags & 0x3040000L) != 0) {
            // The switch is disabled when modeDetails or its isModeEnabled observable is null.
            this.toggleSwitch.setEnabled(modeEnabled);
        }
        if ((dirtyFlags & 0x2400008L) != 0) {
            this.transitProgress.setVisibility(Converters.convertBooleanToViewVisibility(loadingVisible));
        }
        // transitSection also carries the id-5 click listener; it is shown or hidden by
        // hasCompanyInfo from the nested company info model.
        if ((dirtyFlags & 0x2410002L) != 0) {
            this.transitSection.setVisibility(Converters.convertBooleanToViewVisibility(companyInfoHasCompanyInfo));
        }
        if ((dirtyFlags & 0x2418000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transitStatus, companyInfoSubtitle);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            // wheelchairPreference is checked from minimized, slot 13.
            CheckablePreferenceView.bindChecked(this.wheelchairPreference, minimized);
        }
        if ((dirtyFlags & 0x3000000L) != 0) {
            this.privateVehiclesActions.setVisibility(Converters.convertBooleanToViewVisibility(privateVehiclesVisible));
        }
        // Runs when presenter, modeDetails or the list changed, so a new item binding reaches the
        // RecyclerView even when the list object is unchanged.
        if (itemsChanged) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.resultsView, presenter, modeDetailsItems,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {
            this.resultsProgress.setVisibility(Converters.convertBooleanToViewVisibility(hasModeInfo));
        }
        if ((dirtyFlags & 0x2280000L) != 0) {
            // subtitleText follows slot 19, the transport model's transferTimeLabel, whose change bit is
            // 0x80000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, transferTimeLabel);
        }
        // The int goes straight to setVisibility, so the field has to hold one of View.VISIBLE,
        // INVISIBLE or GONE.
        if ((dirtyFlags & 0x2420000L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
        }
    }
    // Listener Stub Implementations
    public static class TransportSecondaryClickListener implements View.OnClickListener{
        /**
         * This is the model the back button acts on. setValue replaces it on each rebind that
         * reaches the listener branch with a non-null transportModel.
         */
        private com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences value;
        public TransportSecondaryClickListener setValue(com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's listener rather
            // than attach one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to decreaseTransferTime. This listener is attached to
            // backButton.
            this.value.decreaseTransferTime(arg0);
        }
    }
    /**
     * Has the same shape as the secondary listener, but its click calls increaseTransferTime and
     * it is attached to editButton.
     */
    public static class TransportPrimaryClickListener implements View.OnClickListener{
        private com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences value;
        public TransportPrimaryClickListener setValue(com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.increaseTransferTime(arg0);
        }
    }
    /**
     * Reads the variable at click time rather than at bind time, so it acts on whatever model is
     * set now. A null variable makes the click do nothing, and an id outside 1 to 5 falls through
     * with no effect.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from toggleSwitch. The switch's checked state is not set here; it follows
            // isIncluded, slot 6, when that observable notifies.
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel presenter = this.modeDetails;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onToggle()
                    presenter.toggleModeIncluded();
                }
                break;
            }
            // Id 2 comes from wheelchairPreference. Its check mark comes back through isMinimized
            // in slot 13, not from the click.
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel presenter = this.modeDetails;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onMinimise()
                    presenter.toggleModeMinimized();
                }
                break;
            }
            // Id 3 comes from walkingPreference. Its check mark is refreshed only when the slot 12
            // observable notifies.
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel presenter = this.modeDetails;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onConcession()
                    presenter.toggleTransitExpanded();
                }
                break;
            }
            // Id 4 comes from cyclingPreference. Its check mark follows the slot 7 observable.
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel presenter = this.modeDetails;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onWheelchair()
                    presenter.toggleTransitEnabled();
                }
                break;
            }
            // Id 5 comes from transitSection. It is the only case that calls tripSettings instead
            // of modeDetails, so it depends on that variable being set.
            case 5: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel presenter = this.tripSettings;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onPrivateButtonClick()
                    presenter.dismissProvider();
                }
                break;
            }
        }
    }
}
