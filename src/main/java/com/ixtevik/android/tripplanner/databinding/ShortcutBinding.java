/*
 * Abstract data-binding base for a shortcut layout with an image and an editable name. It keeps
 * the views handed to its constructor and leaves setShortcutViewModel to subclasses such as
 * ShortcutItemBinding, which store the model in mShortcutViewModel.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel;

public abstract class ShortcutBinding extends ViewDataBinding {
    public final ImageView mImage;
    public final EditText mName;
    protected FavoriteShortcutViewModel mShortcutViewModel;

    public abstract void setShortcutViewModel(FavoriteShortcutViewModel favoriteShortcutViewModel);

    protected ShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, EditText name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = image;
        this.mName = name;
    }
}
