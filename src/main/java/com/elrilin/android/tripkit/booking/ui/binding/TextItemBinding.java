/*
 * Base for bindings that show a TextItem in one TextView: keeps the view as a public field and
 * holds the item that a subclass's setItem stores and reads when binding.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.TextItem;

public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView textView;
    protected TextItem item;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
