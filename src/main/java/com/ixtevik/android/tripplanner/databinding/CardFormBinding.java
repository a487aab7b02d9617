/*
 * Holds the views of a card entry screen as public final fields that the constructor sets once: a
 * CardForm, a save button and a toolbar. Subclasses supply these views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.braintreepayments.cardform.view.CardForm;

public abstract class CardFormBinding extends ViewDataBinding {
    // views
    public final CardForm cardForm;
    public final Button saveButton;
    public final Toolbar toolbar;

    /**
     * Subclasses pass in the views they located; the local field count goes unchanged to the
     * ViewDataBinding constructor.
     */
    protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardForm cardForm
        , Button saveButton
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardForm = cardForm;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }
}
