/*
 * Abstract base for a tutorial item binding that only holds the TutorialItemViewModel; the
 * subclass declares the setter and the views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import elrilin.tripgo.tutorial.TutorialItemViewModel;

public abstract class TutorialItemBaseBinding extends ViewDataBinding {

    protected TutorialItemBaseBinding(Object bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);

    }

    @Nullable 
    protected TutorialItemViewModel viewModel;

}
