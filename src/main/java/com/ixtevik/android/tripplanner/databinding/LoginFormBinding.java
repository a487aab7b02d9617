/*
 * Binds an AccountViewModel to a login form. Eight observable fields on the model drive the
 * visibility, enabled state and text of the form's views; the email and password edits write their
 * text back into the model; and the submit button toggles sign-in mode. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, re-reads only the properties whose own bit or the model/initial bits are set,
 * re-registers their observers in slots 0 to 7, and updates only the views that depend on them.
 * Listeners and text watchers are installed on the initial pass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.account.AccountViewModel;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;

public class LoginFormBinding extends AbstractLoginFormBinding implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // executeBindings never touches the toolbar or log-out button; they are found by id at
        // indices 9 and 10. The constructor casts indices 0 to 8 by position.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.logOutButton, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout loginContainer;
    @NonNull
    private final android.widget.LinearLayout progressContainer;
    @NonNull
    private final android.widget.Button submitButton;
    @NonNull
    private final android.widget.LinearLayout errorContainer;
    @NonNull
    private final android.widget.FrameLayout spinnerContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for eleven views, one more than the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight local field slots match the eight observables that executeBindings registers
        // by index. The superclass receives its public views in its own parameter order, not in
        // index order.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.EditText) bindings[2]
            );
        this.loginContainer = (android.widget.LinearLayout) bindings[0];
        this.loginContainer.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[1];
        this.progressContainer.setTag(null);
        this.submitButton = (android.widget.Button) bindings[6];
        this.submitButton.setTag(null);
        this.errorContainer = (android.widget.LinearLayout) bindings[7];
        this.errorContainer.setTag(null);
        this.spinnerContainer = (android.widget.FrameLayout) bindings[8];
        this.spinnerContainer.setTag(null);
        // The views exposed through superclass fields also have their tags cleared here; toolbar
        // and logOutButton are left as they are.
        this.emailEdit.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // listeners
        this.submitClickListener = new ClickHandler(this, 1);
        // This runs after the instance field initializers, so emailChangedListener and
        // passwordChangedListener already exist by the time a pass installs them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 9 is enough: every property block and view update includes
                // 0x200 in its mask, so the next pass re-reads and reapplies everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit waits for executeBindings, including bits set while a
            // pass is in progress.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 marks the model as replaced, which makes executeBindings re-read all eight
            // properties and move every observer registration to the new model's fields.
            // requestRebind schedules that pass rather than running it here, so several setter
            // calls before it collapse into one pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number must match the index that executeBindings passes to updateRegistration
        // for that property, because the cast on object and the bit chosen both rely on it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSignInMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanLogIn((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanLogOut((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelFormFilled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the eight handlers below follows this pattern: only a whole-value change (BR._all,
     * which ObservableBoolean and ObservableField send on set) ORs in the property's bit and
     * returns true to request a rebind; any other field id is ignored.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSignInMode(ObservableBoolean ViewModelSignInMode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCanLogIn(ObservableBoolean ViewModelCanLogIn, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A write from emailChangedListener lands here too, setting 0x20, so the next pass hands the
     * same text back to emailEdit.
     */
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCanLogOut(ObservableBoolean ViewModelCanLogOut, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFormFilled(ObservableBoolean ViewModelFormFilled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevik.android.tripplanner.account.AccountViewModel viewModel = this.viewModel;
        boolean viewModelLoading = false;
        java.lang.String viewModelPasswordText = null;
        boolean viewModelSignInMode = false;
        boolean notSignInMode = false;
        java.lang.String viewModelButtonText = null;
        boolean viewModelCanLogIn = false;
        java.lang.String viewModelEmailText = null;
        boolean viewModelCanLogOut = false;
        boolean viewModelFormFilled = false;

        // 0x3ff covers all ten bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each property block runs when its own bit, bit 8 (model replaced) or bit 9 (initial
            // binding) is set. For example, a change to canLogOut alone gives dirtyFlags 0x40, so
            // only the 0x340 block re-reads its value and every other local keeps its default.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean loading = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        loading = viewModel.getLoading();
                    }
                    // updateRegistration moves slot 0's listener to the current ObservableBoolean,
                    // or drops it when the model or the field is null, in which case
                    // viewModelLoading stays false.
                    updateRegistration(0, loading);

                    if (loading != null) {
                        viewModelLoading = loading.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableField<String> password = null;

                    if (viewModel != null) {
                        // read viewModel.password
                        password = viewModel.getPassword();
                    }
                    updateRegistration(1, password);

                    if (password != null) {
                        viewModelPasswordText = password.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableBoolean signInMode = null;

                    if (viewModel != null) {
                        // read viewModel.signInMode
                        signInMode = viewModel.isSignInMode();
                    }
                    updateRegistration(2, signInMode);

                    if (signInMode != null) {
                        viewModelSignInMode = signInMode.get();
                    }

                    // Computed in the same block as signInMode, so within a pass the secondary
                    // button gets the opposite input to the primary's; with a null model they read
                    // false and true.
                    notSignInMode = !viewModelSignInMode;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableField<String> buttonText = null;

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        buttonText = viewModel.getButtonText();
                    }
                    updateRegistration(3, buttonText);

                    if (buttonText != null) {
                        viewModelButtonText = buttonText.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableBoolean canLogIn = null;

                    if (viewModel != null) {
                        // read viewModel.canLogIn
                        canLogIn = viewModel.getCanLogIn();
                    }
                    updateRegistration(4, canLogIn);

                    if (canLogIn != null) {
                        viewModelCanLogIn = canLogIn.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<String> email = null;

                    if (viewModel != null) {
                        // read viewModel.email
                        email = viewModel.getEmail();
                    }
                    updateRegistration(5, email);

                    if (email != null) {
                        viewModelEmailText = email.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableBoolean canLogOut = null;

                    if (viewModel != null) {
                        // read viewModel.canLogOut
                        canLogOut = viewModel.getCanLogOut();
                    }
                    updateRegistration(6, canLogOut);

                    if (canLogOut != null) {
                        viewModelCanLogOut = canLogOut.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableBoolean formFilled = null;

                    if (viewModel != null) {
                        // read viewModel.formFilled
                        formFilled = viewModel.isFormFilled();
                    }
                    updateRegistration(7, formFilled);

                    if (formFilled != null) {
                        viewModelFormFilled = formFilled.get();
                    }
            }
        }
        // Each view update below uses exactly the mask of the block that computed its value, so a
        // local left at its default because its block was skipped is never applied. A change to
        // one mask must be mirrored in the other.
        if ((dirtyFlags & 0x310L) != 0) {

            this.progressContainer.setVisibility(Converters.convertBooleanToViewVisibility(viewModelCanLogIn));
        }
        // Bit 9 is set only by invalidateAll. The click listener and both text watchers are
        // therefore installed on the first pass and after any later invalidateAll, never on a
        // plain property change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            // Only the inverse listener is supplied and the three plain callbacks are null, so the
            // watcher's sole job is to call emailChangedListener on each text change.
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordChangedListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.submitButton, viewModelButtonText);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.errorContainer.setVisibility(Converters.convertBooleanToViewVisibility(viewModelCanLogOut));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.spinnerContainer.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoading));
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // When the model's email was just set from this same field, setText sees unchanged
            // text and returns without touching the view, which keeps the write-back from looping.
            TextViewBindingAdapter.setText(this.emailEdit, viewModelEmailText);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Both buttons take their enabled state from formFilled, while signInMode below
            // decides which of the two is visible.
            this.primaryButton.setEnabled(viewModelFormFilled);
            this.secondaryButton.setEnabled(viewModelFormFilled);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.primaryButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelSignInMode));
            this.secondaryButton.setVisibility(Converters.convertBooleanToViewVisibility(notSignInMode));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordText);
        }
    }
    /**
     * Reached through submitClickListener. sourceId and the clicked view are ignored, and a click
     * with no model set does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.ixtevik.android.tripplanner.account.AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleSignInMode();
        }
    }
    // writes the email field's text back into viewModel.email
    private InverseBindingListener emailChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String emailEditGetTextString = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            com.ixtevik.android.tripplanner.account.AccountViewModel viewModel = LoginFormBinding.this.viewModel;




            // Reads the field's current text as a String and writes it into viewModel.email; with
            // no model or no email field, the edit is dropped and the model keeps its old value.
            // The set notifies slot 5, which schedules a pass that hands the same text back to
            // emailEdit.
            emailEditGetTextString = TextViewBindingAdapter.getTextString(emailEdit);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set((java.lang.String) emailEditGetTextString);
                }
            }
        }
    };
    // writes the password field's text back into viewModel.password
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.password
            ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String passwordEditGetTextString = null;
            // viewModel
            com.ixtevik.android.tripplanner.account.AccountViewModel viewModel = LoginFormBinding.this.viewModel;




            // Same flow as the email listener, through slot 1 and bit 0x2: the edit is dropped
            // when the model or its password field is null.
            passwordEditGetTextString = TextViewBindingAdapter.getTextString(passwordEdit);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set((java.lang.String) passwordEditGetTextString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.signInMode
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): viewModel.canLogIn
        flag 5 (0x20L): viewModel.email
        flag 6 (0x40L): viewModel.canLogOut
        flag 7 (0x80L): viewModel.formFilled
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding
    flag mapping end*/
}
