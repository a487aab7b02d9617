/*
 * Base for bindings driven by one String: holds the text that a subclass's setText stores and its
 * executeBindings reads.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    protected String text;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
