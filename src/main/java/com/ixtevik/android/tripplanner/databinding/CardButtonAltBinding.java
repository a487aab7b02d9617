/*
 * Binds a ClearedViewModel to a card holding one button, and a tap on the button calls notifyTap
 * on the model's event-selection-cleared notifier. setItem (or setVariable) stores the model in
 * mItem and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings clears both bits but
 * does work only for bit 2, where it attaches the shared click callback. onClick reads mItem at
 * tap time, so swapping the model needs no view update.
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

public class CardButtonAltBinding extends CardButtonBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first bind; the
     * constructor's invalidateAll then narrows it to 2. Bit 1 means the item changed and bit 2
     * means a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mCardView;
    @NonNull
    private final Button mButton;
    private final View.OnClickListener mClickCallback;

    public CardButtonAltBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps to two views, the card at index 0 and the button at index 1, with no
        // included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardButtonAltBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observable local fields: the item is a plain variable, so no field change ever
        // triggers a rebind.
        super(bindingComponent, root, 0
            );
        this.mCardView = (CardView) bindings[0];
        // The binding tags are cleared from each view once it has been captured into its field.
        this.mCardView.setTag(null);
        this.mButton = (Button) bindings[1];
        this.mButton.setTag(null);
        setRootTag(root);
        // A single callback with id 1; onClick does not look at the id because the button is the
        // only clickable view.
        mClickCallback = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        // Schedules the first bind, and that bind is when the button receives its click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending item bit is dropped; executeBindings does
                // nothing for bit 1 anyway.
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
            setItem((com.ixtevik.android.tripplanner.agenda2.EventViewModel.ClearedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed and makes later taps do nothing.
     */
    public void setItem(@Nullable com.ixtevik.android.tripplanner.agenda2.EventViewModel.ClearedViewModel Item) {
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
            // Flags are copied and cleared under the same lock that setItem and invalidateAll use,
            // so a flag raised during this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevik.android.tripplanner.agenda2.EventViewModel.ClearedViewModel Item = mItem;
        // Only a full rebind attaches the listener; an item change alone needs no view work
        // because onClick reads mItem itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mButton.setOnClickListener(mClickCallback);
        }
    }
    // Listener Stub Implementations
        @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // component.mItem
        com.ixtevik.android.tripplanner.agenda2.EventViewModel.ClearedViewModel Item = mItem;
        // component.mItem != null
        boolean ItemJavaLangObjectNull = false;
        // component.mItem.getEventSelectionCleared()
        TapNotifier<com.ixtevik.android.tripplanner.agenda2.EventSelectionCleared> ItemEventSelectionClearedTap = null;
        // component.mItem.getEventSelectionCleared() != null
        boolean ItemEventSelectionClearedTapJavaLangObjectNull = false;

        // Each step is null-guarded: with no model, or with a model whose notifier is null, the
        // tap is dropped silently.
        ItemJavaLangObjectNull = (Item) != (null);
        if (ItemJavaLangObjectNull) {

            ItemEventSelectionClearedTap = Item.getEventSelectionCleared();

            ItemEventSelectionClearedTapJavaLangObjectNull = (ItemEventSelectionClearedTap) != (null);
            if (ItemEventSelectionClearedTapJavaLangObjectNull) {


                ItemEventSelectionClearedTap.notifyTap();
            }
        }
    }
    // Instance Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
}
