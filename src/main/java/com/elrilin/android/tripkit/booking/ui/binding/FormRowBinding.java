/*
 * Base for form-row bindings. It holds the row's EditText, its label, hint and error TextViews and
 * their LinearLayout container as public fields, plus the FormRowItem that a subclass stores in
 * setItem and reads when binding. The constructor passes the component, root and local field count
 * to ViewDataBinding and stores the views it is given.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.FormRowItem;

public abstract class FormRowBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView labelView;
    public final LinearLayout container;
    public final TextView hintView;
    public final TextView errorView;
    protected FormRowItem item;

    protected FormRowBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        , TextView labelView
        , LinearLayout container
        , TextView hintView
        , TextView errorView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.labelView = labelView;
        this.container = container;
        this.hintView = hintView;
        this.errorView = errorView;
    }
}
