/*
 * Binds a DetailViewModel to a card with a single button, and a tap calls notifyTap on the model's
 * no-event-selected notifier. The model lives in mItem, inherited from the base class. setItem
 * sets dirty bit 1 and invalidateAll sets bit 2. executeBindings clears both but acts only on bit
 * 2, by attaching the click callback. onClick looks up the model and its notifier when the tap
 * happens, so changing the model never touches the view.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.util.TapNotifier;

public class CardButtonBinding extends CardButtonDetailBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set at first keeps hasPendingBindings true; the constructor's invalidateAll then
     * leaves only bit 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mCardView;
    @NonNull
    private final Button mButton;
    private final View.OnClickListener mClickCallback;

    public CardButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps to two views: the card at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardButtonBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mButton = (Button) bindings[1];
        this.mButton.setTag(null);
        setRootTag(root);
        // Callback id 1 belongs to the button; onClick does not branch on it.
        mClickCallback = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops a pending bit 1, which executeBindings would ignore anyway.
                mDirtyFlags = 2L;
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
        if (BR.viewModel == variableId) {
            setItem((com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * After storing the model it raises bit 1 and requests a rebind; with a null model, taps are
     * ignored.
     */
    public void setItem(@Nullable com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized block keeps any flags raised concurrently
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel Item = mItem;
        // Bit 2 comes only from invalidateAll, which the constructor calls, so the listener is set
        // on the first bind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mButton.setOnClickListener(mClickCallback);
        }
    }
    // Listener Stub Implementations
        @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // component.mItem
        com.ixtevik.android.tripplanner.agenda2.EventViewModel.DetailViewModel Item = mItem;
        // component.mItem != null
        boolean ItemJavaLangObjectNull = false;
        // component.mItem.getNoEventSelected()
        TapNotifier<com.ixtevik.android.tripplanner.agenda2.NoEventSelected> ItemNoEventSelectedTap = null;
        // component.mItem.getNoEventSelected() != null
        boolean ItemNoEventSelectedTapJavaLangObjectNull = false;

        // If either the model or its notifier is null, the tap ends without effect.
        ItemJavaLangObjectNull = (Item) != (null);
        if (ItemJavaLangObjectNull) {

            ItemNoEventSelectedTap = Item.getNoEventSelected();

            ItemNoEventSelectedTapJavaLangObjectNull = (ItemNoEventSelectedTap) != (null);
            if (ItemNoEventSelectedTapJavaLangObjectNull) {


                ItemNoEventSelectedTap.notifyTap();
            }
        }
    }
    // Instance Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }
}
