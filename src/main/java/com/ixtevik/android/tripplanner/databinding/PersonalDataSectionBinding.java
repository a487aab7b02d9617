/*
 * Base type for one personal data section row. It holds the icon, title, description, action text
 * and click listener the row is bound from, and declares a setter for each, which
 * PersonalDataBinding calls on its three section includes.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PersonalDataSectionBinding extends ViewDataBinding {
    protected Drawable icon;
    protected String description;
    protected String title;
    protected String actionText;
    /**
     * The listener the row's action reports taps to; PersonalDataBinding supplies a ClickHandler
     * per section.
     */
    protected View.OnClickListener clickListener;

    protected PersonalDataSectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIcon(@Nullable Drawable Icon);

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setDescription(@Nullable String Description);

    public abstract void setActionText(@Nullable String ActionText);
}
