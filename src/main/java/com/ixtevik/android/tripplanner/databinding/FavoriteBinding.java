/*
 * Abstract binding base that keeps a GotItViewModel in a protected field for subclasses and
 * forwards its constructor arguments to ViewDataBinding unchanged.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.favorites.viewmodel.GotItViewModel;

public abstract class FavoriteBinding extends ViewDataBinding {
    protected FavoriteBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    protected GotItViewModel favoriteViewModel;
}
