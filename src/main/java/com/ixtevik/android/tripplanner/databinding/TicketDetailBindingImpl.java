/*
 * Binds a BookingConfirmationViewModel to a ticket detail screen: logo and icon images, name,
 * price, status, QR code bitmap, code text, the visibility of several rows and a background color.
 * The view model exposes ten observable fields. Each has a fixed local slot from 0 to 9, an
 * onChange method that sets one dirty bit, and an updateRegistration call in executeBindings.
 * executeBindings rereads and reapplies a field only when its own bit, the view-model bit 0x400 or
 * the invalidate-all bit 0x800 is set.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;

import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;
import com.ixtevik.android.tripplanner.coreui.Converters;

public class TicketDetailBindingImpl extends ToolbarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two views are found by id rather than by binding tag: the toolbar goes to slot 11 and
        // qrCodeL to slot 12. Neither is bound to a value, so neither gets setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.qrCodeL, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView logoImage;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView priceLayout;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView statusLayout;
    @NonNull
    private final android.widget.ImageView qrCodeImage;
    @NonNull
    private final android.widget.TextView codeText;

    public TicketDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen view slots, 0 to 12: the eleven bound views plus the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local observable slots, one per view-model field. The views go to the base class in
        // parameter order: slot 9 is topLayout, 12 middleLayout, 1 bottomLayout and 11 toolbar.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // topLayout and bottomLayout are captured by the base class, so their tags are cleared
        // through the inherited fields.
        this.bottomLayout.setTag(null);
        this.codeText = (TextView) bindings[8];
        this.codeText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.logoImage = (ImageView) bindings[10];
        this.logoImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.priceLayout = (TextView) bindings[4];
        this.priceLayout.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.qrCodeImage = (ImageView) bindings[7];
        this.qrCodeImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (TextView) bindings[6];
        this.statusLayout.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass reads every field and registers
        // all ten observers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the invalidate-all bit. It sits above the ten field bits 0x1 to 0x200
                // and the view-model bit 0x400, and every mask in executeBindings includes it.
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((BookingConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every per-field mask. A new view model, or null, therefore makes
            // every field be reread, re-registered and reapplied on the next pass.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the first argument of each updateRegistration call,
        // because the cast depends on them: 0 qrCode, 1 brandColor, 2 hasSource, 3 validUntil, 4
        // title, 5 darkIcon, 6 countdownVisible, 7 expired, 8 countdownText, 9 brandIcon.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCode((ObservableField<Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelColor((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAvailable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPriceText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIconUrl((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePriceVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStatusVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelCode((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLogoUrl((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(ObservableField<Bitmap> ViewModelQrCode, int fieldId) {
        // Only BR._all, the id an ObservableField notifies with on set(), marks the bitmap dirty.
        // Other ids return false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailable(ObservableBoolean ViewModelAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(ObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered with countdownVisible. Its bit 0x40 drives the visibility of both
     * priceLayout and priceText.
     */
    private boolean onChangePriceVisible(ObservableBoolean PriceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered with viewModel.expired; bit 0x80 controls the visibility of
     * statusLayout.
     */
    private boolean onChangeStatusVisible(ObservableBoolean StatusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 observes countdownText, whose value fills codeText.
     */
    private boolean onChangeViewModelCode(ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoUrl(ObservableField<java.lang.String> ViewModelLogoUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set by a change during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: null strings and bitmap,
        // false for the visibility flags and 0 for the color. They are still pushed to the views.
        android.graphics.Bitmap viewModelQrCodeValue = null;
        int viewModelColorInt = 0;
        boolean viewModelAvailableValue = false;
        java.lang.String viewModelPriceTextValue = null;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelIconUrlValue = null;
        boolean priceVisibleValue = false;
        boolean statusVisibleValue = false;
        java.lang.String viewModelCodeValue = null;
        java.lang.String viewModelLogoUrlValue = null;
        BookingConfirmationViewModel viewModel = mViewModel;

        // 0xfff covers all twelve bits, so this reading section is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Mask 0xc01 is the qrCode bit 0x1 plus 0x400 and 0x800. Each following block uses the
            // same pattern with its own field bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<Bitmap> viewModelQrCode = null;
                if (viewModel != null) {
                    // read viewModel.qrCode
                    viewModelQrCode = viewModel.qrCode;
                }
                // Called even when the observable is null, so slot 0 follows the qrCode of the
                // current view model after a swap.
                updateRegistration(0, viewModelQrCode);
                if (viewModelQrCode != null) {
                    // read viewModel.qrCode.get()
                    viewModelQrCodeValue = viewModelQrCode.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableInt viewModelColor = null;
                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.brandColor;
                }
                // Slot 1 tracks brandColor, which later becomes the bottomLayout background.
                updateRegistration(1, viewModelColor);
                if (viewModelColor != null) {
                    // read viewModel.color.get()
                    viewModelColorInt = viewModelColor.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableBoolean viewModelAvailable = null;
                if (viewModel != null) {
                    // read viewModel.available
                    viewModelAvailable = viewModel.hasSource;
                }
                updateRegistration(2, viewModelAvailable);
                if (viewModelAvailable != null) {
                    // read viewModel.available.get()
                    viewModelAvailableValue = viewModelAvailable.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<java.lang.String> viewModelPriceText = null;
                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.validUntil;
                }
                updateRegistration(3, viewModelPriceText);
                if (viewModelPriceText != null) {
                    // read viewModel.priceText.get()
                    viewModelPriceTextValue = viewModelPriceText.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.title;
                }
                updateRegistration(4, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameValue = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<java.lang.String> viewModelIconUrl = null;
                if (viewModel != null) {
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.darkIcon;
                }
                updateRegistration(5, viewModelIconUrl);
                if (viewModelIconUrl != null) {
                    // read viewModel.iconUrl.get()
                    viewModelIconUrlValue = viewModelIconUrl.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean priceVisible = null;
                if (viewModel != null) {
                    // read viewModel.priceVisible
                    priceVisible = viewModel.countdownVisible;
                }
                updateRegistration(6, priceVisible);
                if (priceVisible != null) {
                    // read viewModel.priceVisible.get()
                    priceVisibleValue = priceVisible.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean statusVisible = null;
                if (viewModel != null) {
                    // read viewModel.statusVisible
                    statusVisible = viewModel.expired;
                }
                updateRegistration(7, statusVisible);
                if (statusVisible != null) {
                    // read viewModel.statusVisible.get()
                    statusVisibleValue = statusVisible.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<java.lang.String> viewModelCode = null;
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.countdownText;
                }
                updateRegistration(8, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeValue = viewModelCode.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<java.lang.String> viewModelLogoUrl = null;
                if (viewModel != null) {
                    // read viewModel.logoUrl
                    viewModelLogoUrl = viewModel.brandIcon;
                }
                // Slot 9 tracks brandIcon, which supplies the logo image URL.
                updateRegistration(9, viewModelLogoUrl);
                if (viewModelLogoUrl != null) {
                    // read viewModel.logoUrl.get()
                    viewModelLogoUrlValue = viewModelLogoUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // topLayout is shown or hidden from hasSource through the app's Converters helper.
            this.topLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelAvailableValue));
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Example: brandIcon.set(url) sets only 0x200. Then 0x200 & 0xe00 is nonzero, so only
            // logoImage is reapplied, while every other mask, such as 0xc20, gives 0.
            ImageViewBindingAdapters.setImageUrl(this.logoImage, viewModelLogoUrlValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            ImageViewBindingAdapters.setImageUrl(this.iconImage, viewModelIconUrlValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelNameValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Both price views share one visibility value, so they appear or hide together.
            this.priceLayout.setVisibility(Converters.convertBooleanToViewVisibility(priceVisibleValue));
            this.priceText.setVisibility(Converters.convertBooleanToViewVisibility(priceVisibleValue));
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.priceText, viewModelPriceTextValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.statusLayout.setVisibility(Converters.convertBooleanToViewVisibility(statusVisibleValue));
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The bitmap is null when there is no view model or no QR code yet; it is passed on as
            // it is.
            ImageViewBindingAdapters.setImageBitmap(this.qrCodeImage, viewModelQrCodeValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Example: countdownText.set(text) sets 0x100 through onChangeViewModelCode. Only the
            // 0xd00 test passes, so codeText alone is updated.
            TextViewBindingAdapter.setText(this.codeText, viewModelCodeValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // A ColorDrawable made from the int color replaces the background of bottomLayout.
            // With no view model the color is 0, which is fully transparent ARGB.
            ViewBindingAdapter.setBackground(this.bottomLayout,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelColorInt));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
