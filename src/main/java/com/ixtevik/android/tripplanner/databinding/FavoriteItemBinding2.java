/*
 * Binds a GotItViewModel to a card holding title and subtitle text views and an action button.
 * setFavoriteViewModel and the two observable-field callbacks set bits in dirtyFlags and request a
 * rebind; executeBindings takes the bits, reads the view model's prefix and suffix text fields as
 * needed, re-registers them and writes the text views. Button clicks go through onClick to the
 * view model's onGotItClicked. Bits: 0x1 prefix field, 0x2 suffix field, 0x4 view model, 0x8 full
 * invalidation.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.favorites.viewmodel.GotItViewModel;

public class FavoriteItemBinding2 extends FavoriteBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every one of the four slots mapBindings fills holds a bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;

    private final Button actionButton;

    private final TextView subtitleText;

    private final TextView titleText;
    private long dirtyFlags = -1L;

    public FavoriteItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FavoriteItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Must exist before the first executeBindings pass, which sees bit 0x8 and attaches it to
        // actionButton.
        this.actionClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the flags with the rebind bit alone. Every mask in executeBindings() includes 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, including the 0x8 left by invalidateAll, mean a binding pass is still
            // due.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and its value must be a GotItViewModel or the cast throws;
        // other ids return false.
        if (BR.viewModel == variableId) {
            setFavoriteViewModel((GotItViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFavoriteViewModel(GotItViewModel FavoriteViewModel) {
        this.favoriteViewModel = FavoriteViewModel;
        synchronized (this) {
            // Bit 0x4 is in both read masks, 0xd and 0xe, so a new view model re-reads and
            // re-registers both text fields.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the prefix-text field and slot 1 the suffix-text field, as registered in
        // executeBindings; true asks the base class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitleField((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleField(androidx.databinding.ObservableField<String> TitleField, int fieldId) {
        // Only a whole-value change, BR._all, marks the bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleField(androidx.databinding.ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock, so changes during the pass set new bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String TitleFieldGet = null;
        GotItViewModel FavoriteViewModel = favoriteViewModel;
        java.lang.String SubtitleFieldGet = null;
        androidx.databinding.ObservableField<String> SubtitleField = null;
        androidx.databinding.ObservableField<String> TitleField = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: when only the suffix field changes, flags are 0x2, so 0xd fails, 0xe passes
            // and only subtitleText is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (FavoriteViewModel != null) {
                        // read FavoriteViewModel.prefixText
                        TitleField = FavoriteViewModel.getPrefixText();
                    }
                    // Runs even with no view model, registering null and dropping any field
                    // observed before.
                    updateRegistration(0, TitleField);


                if (TitleField != null) {
                    // read FavoriteViewModel.prefixText.get()
                    TitleFieldGet = TitleField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (FavoriteViewModel != null) {
                        // read FavoriteViewModel.suffixText
                        SubtitleField = FavoriteViewModel.getSuffixText();
                    }
                    updateRegistration(1, SubtitleField);


                if (SubtitleField != null) {
                    // read FavoriteViewModel.suffixText.get()
                    SubtitleFieldGet = SubtitleField.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, TitleFieldGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, SubtitleFieldGet);
        }
        // The listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }
    private final android.view.View.OnClickListener actionClickListener;

    @Override
    public final void onClick(int _internalCallbackOtherId, android.view.View callbackArg_0) {
        // favoriteViewModel
        GotItViewModel favoriteViewModel = this.favoriteViewModel;
        // favoriteViewModel != null
        boolean favoriteViewModelJavaLangObjectNull = false;

        // A click with no view model set does nothing; the callback id is not checked here.
        favoriteViewModelJavaLangObjectNull = (favoriteViewModel) != (null);
        if (favoriteViewModelJavaLangObjectNull) {

            favoriteViewModel.onGotItClicked();
        }
    }


}
