/*
 * Abstract binding for the temporary_url_handler layout, exposing its TemporaryUrlViewModel as
 * handler. bind attaches to an already inflated view rather than inflating one, and setHandler is
 * left to subclasses.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel;

public abstract class TemporaryUrlHandlerBinding extends ViewDataBinding {

    protected TemporaryUrlViewModel handler;

    protected TemporaryUrlHandlerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public static TemporaryUrlHandlerBinding bind(@NonNull View root) {
        // Uses the default binding component. The result is @Nullable, so callers must check it.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View root)}
     */
    @Nullable
    @Deprecated
    public static TemporaryUrlHandlerBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast requires this layout's binding to be a subclass of this type.
        return (TemporaryUrlHandlerBinding) bind(bindingComponent, root, R.layout.temporary_url_handler);
    }

    public abstract void setHandler(@Nullable TemporaryUrlViewModel handler);
}
