/*
 * Declares the typed view references and the account view-model slot that login form bindings
 * share. A concrete subclass passes in the six views it located and implements setViewModel, which
 * stores the model in viewModel for getViewModel to return. Only the constructor writes the view
 * fields, so they stay fixed for the binding's lifetime.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.account.AccountViewModel;

public abstract class AbstractLoginFormBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button logOutButton;
    @NonNull
    public final android.widget.EditText emailEdit;
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText passwordEdit;
    // variables
    protected AccountViewModel viewModel;

    /**
     * The first three arguments go straight to ViewDataBinding. The remaining views are stored as
     * given and are not checked for null here.
     */
    protected AbstractLoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button logOutButton
        , android.widget.EditText emailEdit
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.EditText passwordEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logOutButton = logOutButton;
        this.emailEdit = emailEdit;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.passwordEdit = passwordEdit;
    }
    public abstract void setViewModel(@Nullable AccountViewModel ViewModel);

    @Nullable
    public AccountViewModel getViewModel() {
        return viewModel;
    }

}
