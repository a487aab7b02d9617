/*
 * Binds one QuickBookingItemViewModel into a row with an icon, two text views and a booking
 * button, and sends button taps to the item's requestMoreInfo. Setting the item or invalidating
 * sets bits in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock and writes only the views those bits cover. The click listener is attached once,
 * on the initial bind. It reads the current item at tap time, so swapping items needs no listener
 * change.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingItemViewModel;

/**
 * Binds one QuickBookingItemViewModel to a row. It implements ClickHandler.Listener so that the
 * booking button's clicks come back through onClick with source id 1.
 */
public class QuickBookingItemBindingImpl extends QuickBookingItemBaseBinding  implements ClickHandler.Listener {

    /**
     * There are no included layouts and no views located by id alone, so every view comes from the
     * slots that mapBindings collects.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout containerLayout;
    private final Button bookingButton;
    // listeners
    private final View.OnClickListener clickListener;

    // bit 0: view model, bit 1: initial bind
    private long dirtyFlags = -1L;
    public QuickBookingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five slots, 0 to 4, and the private constructor unpacks them by
        // index. Slot 0 is the container layout, slot 1 the icon, slots 2 and 3 the text views,
        // and slot 4 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuickBookingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.bookingButton = (Button) bindings[4];
        this.bookingButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Sets bit 1, so the first executeBindings writes every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bit 0. Nothing is lost, because
                // bit 1 alone passes the same 0x3 test that bit 0 does.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means the views lag the item. There are no included bindings to
            // ask as well.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.quickBookingItem is accepted. Any other id returns false and changes nothing. A
        // value of the wrong type fails the cast.
        if (BR.quickBookingItem == variableId) {
            setQuickBookingItem((QuickBookingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuickBookingItem(QuickBookingItemViewModel QuickBookingItem) {
        this.mViewModel = QuickBookingItem;
        synchronized(this) {
            // Marks only bit 0. The click listener is not reattached because onClick reads
            // this.mViewModel when the click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.quickBookingItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the super call passes a local field count of 0. So
        // no field change ever dirties this row.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flag set by another thread during this
            // pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuickBookingItemViewModel QuickBookingItem = this.mViewModel;
        java.lang.String ViewModelLogo = null;
        boolean ViewModelHasMoreInfo = false;
        boolean viewModelLogoExistsViewGoneViewVisible = false;
        java.lang.String ViewModelTitle = null;
        java.lang.String ViewModelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and hasMoreInfo stays false. The text
                // views then receive null, the icon gets a null URL, and the button takes the
                // visibility Converters gives for false. getQuickBooking() is dereferenced
                // directly, so a non-null item must return a booking.
                if (QuickBookingItem != null) {
                    // read viewModel.hasMoreInfo()
                    ViewModelHasMoreInfo = QuickBookingItem.hasMoreInfo();
                    // read viewModel.title
                    ViewModelTitle = QuickBookingItem.getTitle();
                    // read viewModel.quickBooking.imageURL()
                    ViewModelLogo = QuickBookingItem.getQuickBooking().imageURL();
                    // read viewModel.subtitle
                    ViewModelSubtitle = QuickBookingItem.getSubtitle();
                }


                // read !android.text.TextUtils.isEmpty(viewModel.quickBooking.imageURL())
                viewModelLogoExistsViewGoneViewVisible = !TextUtils.isEmpty(ViewModelLogo);
        }
        // Whether the icon shows depends only on the logo URL being non-empty. A null or "" logo
        // gives false.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLogoExistsViewGoneViewVisible));
            ImageViewBindingAdapters.setImageUrl(this.iconView, ViewModelLogo);
            // The button's visibility follows hasMoreInfo alone. Its tap goes to the same item's
            // requestMoreInfo.
            this.bookingButton.setVisibility(Converters.convertBooleanToViewVisibility(ViewModelHasMoreInfo));
            TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, ViewModelSubtitle);
        }
        // Only invalidateAll sets bit 1, so the listener is attached on the initial bind and then
        // kept.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bookingButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        QuickBookingItemViewModel QuickBookingItem = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any item is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (QuickBookingItem) != (null);
        if (viewModelJavaLangObjectNull) {



            QuickBookingItem.requestMoreInfo();
        }
    }
}
