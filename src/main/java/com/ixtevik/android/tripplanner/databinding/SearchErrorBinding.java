/*
 * Declares the view handles and variables for the search error layout. The retry button, container
 * and text view are fixed at construction. The view model and retry flag sit in protected fields
 * that the subclass's setters fill and its binding pass reads.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.search.SearchErrorViewModel;

public abstract class SearchErrorBinding extends ViewDataBinding {

    protected SearchErrorViewModel mViewModel;
    protected Boolean mShowRetry;

    protected SearchErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button retryButton, LinearLayout errorContainer, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.errorContainer = errorContainer;
        this.errorText = errorText;
    }

    public abstract void setSearchItem(SearchErrorViewModel viewModel);

    public abstract void setShowRetry(Boolean showRetry);

    public final Button retryButton;
    public final LinearLayout errorContainer;
    public final TextView errorText;
}
