/*
 * Keeps the quick-booking layout's views in step with a QuickBookingViewModel. setViewModel,
 * invalidateAll and the onFieldChange handlers only set bits in mDirtyFlags and ask for a rebind.
 * Later, executeBindings takes and clears those bits, re-reads only the affected observables,
 * re-registers each one under its local field number, and pushes the values into text, image,
 * visibility and click-listener setters. Bits 0x1 to 0x1000 stand for the thirteen observable
 * fields, 0x2000 for a newly set view model and 0x4000 for a full invalidation. Two nested
 * listener classes forward button clicks to the view model.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel;

public class QuickBookingBinding2 extends QuickBookingBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions, with the array slots mapBindings
     * should put them in. Slots 13 and 14 lie past the tagged views in slots 0 to 12, which is why
     * mapBindings is asked for 15 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookingConfirmation, 13);
        sViewsWithIds.put(R.id.actionButtons, 14);
    }
    // views
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.PrimaryClickListener mPrimaryClickListener;
    /**
     * Both listener fields start null and are created on the first pass that has a view model.
     * Later passes reuse them and re-point them at the current view model through bind instead of
     * replacing them.
     */
    @Nullable
    private com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.SecondaryClickListener mSecondaryClickListener;
    /**
     * One bit per pending change, read and written only under the lock on this. It starts as -1
     * (every bit set), but the constructor's invalidateAll overwrites it with 0x4000 before the
     * first pass.
     */
    private long mDirtyFlags = -1;

    /**
     * Collects the views under root into a 15-slot array with mapBindings and hands it to the
     * private constructor.
     */
    public QuickBookingBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuickBookingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, matching cases 0 to 12 of onFieldChange.
        // The views are passed in the superclass constructor's parameter order, not in slot order.
        super(bindingComponent, root, 13
                , (LinearLayout) bindings[14]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to find each bound view, now that the
        // references are held in fields.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.summaryLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        // Slot 0 is the layout root. It is kept here because executeBindings sets its visibility.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.statusText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4000 rather than ORing it in. That is enough because every mask
     * in executeBindings includes 0x4000, so this one bit re-reads every field and re-applies
     * every setter.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and leaves state unchanged, and a
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((QuickBookingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting bit 0x2000 makes every field block re-read from the new object, because each mask
     * includes 0x2000. A null view model is allowed: the next pass clears every registration,
     * detaches both click listeners and passes false to the root visibility converter.
     */
    @Override
    public void setViewModel(@Nullable QuickBookingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by the local field number each observable was registered under with
     * updateRegistration in executeBindings. For example, 4 is the field from getCancelTitle,
     * handled by onPriceChanged. Unknown numbers return false, so nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onButtonVisibleChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onIconUrlChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onNoteChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onHeaderVisibleChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onPrimaryButtonVisibleChanged((ObservableBoolean) object, fieldId);
            case 10:
                return onTimeChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onDurationChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onActionTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0, from getProviderImageUrl. Only a notification with BR._all sets its bit 0x1;
     * any other property id returns false and causes no rebind. Returning true lets the base class
     * schedule the rebind.
     */
    private boolean onImageUrlChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, from getShowAction. Bit 0x2 drives cancelButton's visibility.
     */
    private boolean onButtonVisibleChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, from getStatusSubtitle. Bit 0x4 drives durationText.
     */
    private boolean onSubtitleChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, from getVehicleTitle. Bit 0x8 drives subtitleText.
     */
    private boolean onLabelChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, from getCancelTitle. Bit 0x10 drives confirmButton's text.
     */
    private boolean onPriceChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, from getVehicleImageUrl. Bit 0x20 drives iconImage.
     */
    private boolean onIconUrlChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, from getStatusTitle. Bit 0x40 drives statusText.
     */
    private boolean onNoteChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, from getShowSummary. Bit 0x80 drives both summaryLayout and leftIcon.
     */
    private boolean onHeaderVisibleChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8, from getProviderTitle. Bit 0x100 drives dateText.
     */
    private boolean onDescriptionChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, from getShowCancel. Bit 0x200 drives confirmButton's visibility.
     */
    private boolean onPrimaryButtonVisibleChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10, from getVehicleSubtitle. Bit 0x400 drives titleText.
     */
    private boolean onTimeChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11, from getProviderSubtitle. Bit 0x800 drives priceText.
     */
    private boolean onDurationChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12, from getActionTitle. Bit 0x1000 drives cancelButton's text.
     */
    private boolean onActionTextChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. A change that arrives while views are being
     * updated therefore sets fresh bits and triggers another pass instead of being lost. The
     * locals keep their null or false defaults whenever the view model or an observable is null,
     * and those defaults are what the views then receive.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickBookingViewModel viewModel = this.viewModel;
        String viewModelProviderImageUrl = null;
        boolean viewModelShowAction = false;
        String viewModelStatusSubtitle = null;
        String viewModelVehicleTitle = null;
        QuickBookingBinding2.PrimaryClickListener viewModelCancelBooking = null;
        QuickBookingBinding2.SecondaryClickListener viewModelOnActionClicked = null;
        boolean viewModelNotNull = false;
        String viewModelCancelTitle = null;
        String viewModelVehicleImageUrl = null;
        String viewModelStatusTitle = null;
        boolean viewModelShowSummary = false;
        String viewModelProviderTitle = null;
        boolean viewModelShowCancel = false;
        String viewModelVehicleSubtitle = null;
        String viewModelProviderSubtitle = null;
        String viewModelActionTitle = null;

        // 0x7fff is the union of all 15 bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block's mask is its field bit plus 0x6000 (new view model or full
            // invalidation). Example: a set on providerImageUrl leaves 0x1 dirty. Since 0x1 &
            // 0x6001 != 0 but 0x1 & 0x6002 == 0, only this block and the rightIcon setter run.
            if ((dirtyFlags & 0x6001L) != 0) {

                {
                    // read viewModel != null ? viewModel.getProviderImageUrl() : null
                    ObservableField<String> providerImageUrl = viewModel != null ? viewModel.getProviderImageUrl() : null;
                    // Re-points local field 0 at the current observable and drops the listener on
                    // any previous one, so a replaced view model stops triggering updates. A null
                    // observable just clears the registration.
                    updateRegistration(0, providerImageUrl);


                    if (providerImageUrl != null) {
                        // read viewModel.getProviderImageUrl().get()
                        viewModelProviderImageUrl = providerImageUrl.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                {
                    // read viewModel != null ? viewModel.getShowAction() : null
                    ObservableBoolean showAction = viewModel != null ? viewModel.getShowAction() : null;
                    updateRegistration(1, showAction);


                    if (showAction != null) {
                        // read viewModel.getShowAction().get()
                        viewModelShowAction = showAction.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                {
                    // read viewModel != null ? viewModel.getStatusSubtitle() : null
                    ObservableField<String> statusSubtitle = viewModel != null ? viewModel.getStatusSubtitle() : null;
                    updateRegistration(2, statusSubtitle);


                    if (statusSubtitle != null) {
                        // read viewModel.getStatusSubtitle().get()
                        viewModelStatusSubtitle = statusSubtitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                {
                    // read viewModel != null ? viewModel.getVehicleTitle() : null
                    ObservableField<String> vehicleTitle = viewModel != null ? viewModel.getVehicleTitle() : null;
                    updateRegistration(3, vehicleTitle);


                    if (vehicleTitle != null) {
                        // read viewModel.getVehicleTitle().get()
                        viewModelVehicleTitle = vehicleTitle.get();
                    }
                }
            }
            // The listeners and the root visibility depend only on which view model is set, so
            // their mask has no field bit. With a null view model the inner block is skipped, and
            // both listeners stay null so the setters below detach any old ones.
            if ((dirtyFlags & 0x6000L) != 0) {

                {
                    if (viewModel != null) {
                        // read viewModel::cancelBooking
                        viewModelCancelBooking = mPrimaryClickListener;
                        if (viewModelCancelBooking == null) {
                            viewModelCancelBooking = mPrimaryClickListener = new com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.PrimaryClickListener();
                        }
                        // bind returns the same cached instance, now holding viewModel. It returns
                        // null only for a null argument, which the enclosing check rules out.
                        viewModelCancelBooking = viewModelCancelBooking.bind(viewModel);

                        // read viewModel::onActionClicked
                        viewModelOnActionClicked = mSecondaryClickListener;
                        if (viewModelOnActionClicked == null) {
                            viewModelOnActionClicked = mSecondaryClickListener = new com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.SecondaryClickListener();
                        }
                        viewModelOnActionClicked = viewModelOnActionClicked.bind(viewModel);
                    }
                }
                {
                    // read viewModel != null
                    viewModelNotNull = viewModel != null;
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                {
                    // read viewModel != null ? viewModel.getCancelTitle() : null
                    ObservableField<String> cancelTitle = viewModel != null ? viewModel.getCancelTitle() : null;
                    updateRegistration(4, cancelTitle);


                    if (cancelTitle != null) {
                        // read viewModel.getCancelTitle().get()
                        viewModelCancelTitle = cancelTitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                {
                    // read viewModel != null ? viewModel.getVehicleImageUrl() : null
                    ObservableField<String> vehicleImageUrl = viewModel != null ? viewModel.getVehicleImageUrl() : null;
                    updateRegistration(5, vehicleImageUrl);


                    if (vehicleImageUrl != null) {
                        // read viewModel.getVehicleImageUrl().get()
                        viewModelVehicleImageUrl = vehicleImageUrl.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                {
                    // read viewModel != null ? viewModel.getStatusTitle() : null
                    ObservableField<String> statusTitle = viewModel != null ? viewModel.getStatusTitle() : null;
                    updateRegistration(6, statusTitle);


                    if (statusTitle != null) {
                        // read viewModel.getStatusTitle().get()
                        viewModelStatusTitle = statusTitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                {
                    // read viewModel != null ? viewModel.getShowSummary() : null
                    ObservableBoolean showSummary = viewModel != null ? viewModel.getShowSummary() : null;
                    updateRegistration(7, showSummary);


                    if (showSummary != null) {
                        // read viewModel.getShowSummary().get()
                        viewModelShowSummary = showSummary.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                {
                    // read viewModel != null ? viewModel.getProviderTitle() : null
                    ObservableField<String> providerTitle = viewModel != null ? viewModel.getProviderTitle() : null;
                    updateRegistration(8, providerTitle);


                    if (providerTitle != null) {
                        // read viewModel.getProviderTitle().get()
                        viewModelProviderTitle = providerTitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                {
                    // read viewModel != null ? viewModel.getShowCancel() : null
                    ObservableBoolean showCancel = viewModel != null ? viewModel.getShowCancel() : null;
                    updateRegistration(9, showCancel);


                    if (showCancel != null) {
                        // read viewModel.getShowCancel().get()
                        viewModelShowCancel = showCancel.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                {
                    // read viewModel != null ? viewModel.getVehicleSubtitle() : null
                    ObservableField<String> vehicleSubtitle = viewModel != null ? viewModel.getVehicleSubtitle() : null;
                    updateRegistration(10, vehicleSubtitle);


                    if (vehicleSubtitle != null) {
                        // read viewModel.getVehicleSubtitle().get()
                        viewModelVehicleSubtitle = vehicleSubtitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                {
                    // read viewModel != null ? viewModel.getProviderSubtitle() : null
                    ObservableField<String> providerSubtitle = viewModel != null ? viewModel.getProviderSubtitle() : null;
                    updateRegistration(11, providerSubtitle);


                    if (providerSubtitle != null) {
                        // read viewModel.getProviderSubtitle().get()
                        viewModelProviderSubtitle = providerSubtitle.get();
                    }
                }
            }
            // 0x7000 is 0x1000 plus 0x6000, the same rule as the other blocks.
            if ((dirtyFlags & 0x7000L) != 0) {

                {
                    // read viewModel != null ? viewModel.getActionTitle() : null
                    ObservableField<String> actionTitle = viewModel != null ? viewModel.getActionTitle() : null;
                    updateRegistration(12, actionTitle);


                    if (actionTitle != null) {
                        // read viewModel.getActionTitle().get()
                        viewModelActionTitle = actionTitle.get();
                    }
                }
            }
        }
        // All setters run after all reads, each under the same mask as its read, so a view is
        // touched only when one of its inputs changed. confirmButton gets the cancelBooking
        // listener and cancelButton the onActionClicked listener.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.confirmButton.setOnClickListener(viewModelCancelBooking);
            this.cancelButton.setOnClickListener(viewModelOnActionClicked);
            this.rootLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelNotNull));
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Goes through the library adapter, which skips the call when the text content is
            // unchanged.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelCancelTitle);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.confirmButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelShowCancel));
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.cancelButton, viewModelActionTitle);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.cancelButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelShowAction));
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // showSummary drives two views, so summaryLayout and leftIcon always get the same
            // visibility value.
            this.summaryLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelShowSummary));
            this.leftIcon.setVisibility(Converters.convertBooleanToViewVisibility(viewModelShowSummary));
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // vehicleImageUrl feeds iconImage, while providerImageUrl below feeds rightIcon.
            ImageViewBindingAdapters.setImageUrl(this.iconImage, viewModelVehicleImageUrl);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // titleText takes vehicleSubtitle and subtitleText takes vehicleTitle. Likewise,
            // priceText and dateText take providerSubtitle and providerTitle.
            this.titleText.setText(viewModelVehicleSubtitle);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            this.subtitleText.setText(viewModelVehicleTitle);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            ImageViewBindingAdapters.setImageUrl(this.rightIcon, viewModelProviderImageUrl);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.priceText.setText(viewModelProviderSubtitle);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.dateText.setText(viewModelProviderTitle);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, viewModelStatusSubtitle);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTitle);
        }
    }

    /**
     * Forwards clicks to cancelBooking on the held view model. bind returns null for a null model,
     * so executeBindings then installs no listener. onClick needs bind to have last received a
     * non-null model.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private QuickBookingViewModel viewModel;

        public com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.PrimaryClickListener bind(QuickBookingViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.cancelBooking(arg0);
        }
    }

    /**
     * Forwards clicks to onActionClicked on the held view model. Like PrimaryClickListener, bind
     * yields null for a null model, and onClick needs a non-null one.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private QuickBookingViewModel viewModel;

        public com.ixtevik.android.tripplanner.databinding.QuickBookingBinding2.SecondaryClickListener bind(QuickBookingViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onActionClicked(arg0);
        }
    }
}
