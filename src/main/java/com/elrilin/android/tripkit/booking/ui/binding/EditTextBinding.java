/*
 * Base for bindings whose layout holds one EditText: it keeps that view as a public field and
 * holds the EditTextItem that a subclass's setItem stores and its executeBindings reads.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.EditTextItem;

public abstract class EditTextBinding extends ViewDataBinding {
    public final EditText editText;
    protected EditTextItem item;

    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }
}
