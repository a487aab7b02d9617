/*
 * Keeps a favorite list item's views in step with a FavoriteItemViewModel. Setting the view model,
 * or a change in any of its five observables (subtitleVisible, item, title, expanded, subtitle),
 * only ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, reads only the view-model values whose bits are set, re-registers on
 * the observables it read, and writes the values to the views. Two reusable click listener classes
 * forward taps on the content layout and on the favorite button to the view model.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem;

public class FavoriteItemBindingImpl extends FavoriteItemBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra views located by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout contentView;
    @NonNull
    private final CardView cardView;
    // listeners
    private FavoriteNavigateListener navigateListener;
    /**
     * Each listener is created on the first bind that has a non-null view model, and is then
     * pointed at each later view model through setValue.
     */
    private FavoriteActionListener actionListener;

    /**
     * Dirty bits: 0x1 subtitleVisible, 0x2 item, 0x4 title, 0x8 expanded, 0x10 subtitle, 0x20 viewModel
     * variable, 0x40 full rebind.
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and returns 7 view slots, indices 0 to 6, which the
     * private constructor casts to the card, the content layout, the icon, the two buttons and the
     * two text views.
     */
    public FavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 4 in onFieldChange. Array indices: 4 favorite button, 3 unfavorite button, 2 icon,
        // 5 title, 6 subtitle.
        super(bindingComponent, root, 5
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.contentView = (RelativeLayout) bindings[1];
        // Clears the tag that mapBindings used to find each view.
        this.contentView.setTag(null);
        this.favoriteButton.setTag(null);
        this.icon.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.unfavoriteButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Replaces the -1 from the field initializer with only the full-rebind bit 0x40. Every
        // mask in executeBindings includes 0x40, so the first pass sets every view.
        invalidateAll();
    }

    /**
     * Overwrites the pending bits instead of ORing into them, because 0x40 alone already satisfies
     * every mask tested in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from a change notification until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids. Only BR.viewModel is known here, and any other id returns
     * false so the caller can tell the variable was not applied. A non-null value of another type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FavoriteItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before marking 0x20, so a rebind that is already queued sees the new
     * value. The view model itself is not observed; only its observables are, and they are
     * registered during executeBindings.
     */
    public void setViewModel(@Nullable FavoriteItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, and slot n sets dirty bit 1 << n. For example,
     * expanded at slot 3 sets 0x8. Returning true asks the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItem((androidx.databinding.ObservableField<FavoriteListItem>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleVisible(androidx.databinding.ObservableBoolean ViewModelSubtitleVisible, int fieldId) {
        // ObservableBoolean and ObservableField report each set with BR._all. Any other fieldId is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.databinding.ObservableField<FavoriteListItem> ViewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.databinding.ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being written sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field values
        // viewModel.subtitleVisible.get()
        boolean viewModelSubtitleVisibleGet = false;
        // viewModel.expanded
        androidx.databinding.ObservableBoolean viewModelExpanded = null;
        // viewModel.item.get()
        FavoriteListItem viewModelItemGet = null;
        // viewModel.subtitle
        androidx.databinding.ObservableField<String> viewModelSubtitle = null;
        // viewModel.subtitle.get()
        String viewModelSubtitleGet = null;
        // viewModel.subtitleVisible
        androidx.databinding.ObservableBoolean viewModelSubtitleVisible = null;
        // !viewModel.expanded.get()
        boolean viewModelExpandedGetNot = false;
        // viewModel.item
        androidx.databinding.ObservableField<FavoriteListItem> viewModelItem = null;
        // viewModel
        FavoriteItemViewModel viewModel = this.viewModel;
        // viewModel.title.get()
        String viewModelTitleGet = null;
        // viewModel.title
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        // viewModel.expanded.get()
        boolean viewModelExpandedGet = false;
        // viewModel::onFavoriteAction
        FavoriteActionListener viewModelFavoriteActionListener = null;
        // viewModel::onItemClick
        FavoriteNavigateListener viewModelItemClickListener = null;

        // 0x7f covers every bit. Each mask below is a subset of it, so with no bit set nothing is
        // read and nothing is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each block runs when its own bit, the viewModel bit 0x20 or the full bit 0x40 is
            // set. Example: a title-only change leaves 0x4; 0x4 & 0x61 is 0, so only the 0x64
            // block reads.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleVisible
                        viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                    }
                    // This runs even when the observable is null, so a new or null view model
                    // drops the old subscription and slot 0 follows the current observable.
                    updateRegistration(0, viewModelSubtitleVisible);


                    // With no view model or no observable the value stays false, and the subtitle
                    // gets the converter's result for false.
                    if (viewModelSubtitleVisible != null) {
                        // read viewModel.subtitleVisible.get()
                        viewModelSubtitleVisibleGet = viewModelSubtitleVisible.get();
                    }
            }
            // This needs a non-null view model. Otherwise both listener locals stay null, and the
            // setOnClickListener calls below clear the clicks.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {

                    // listeners are reused between bindings
                    if (actionListener == null) {
                        actionListener = new FavoriteActionListener();
                    }
                    viewModelFavoriteActionListener = actionListener.setValue(viewModel);
                    if (navigateListener == null) {
                        navigateListener = new FavoriteNavigateListener();
                    }
                    viewModelItemClickListener = navigateListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(4, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateRegistration(3, viewModelExpanded);


                    if (viewModelExpanded != null) {
                        // read viewModel.expanded.get()
                        viewModelExpandedGet = viewModelExpanded.get();
                    }
                    // The two buttons get opposite booleans: expanded false gives favoriteButton
                    // true and unfavoriteButton false.
                    viewModelExpandedGetNot = !viewModelExpandedGet;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    updateRegistration(1, viewModelItem);


                    // A missing view model or item reaches setFavoriteItemIcon as null.
                    if (viewModelItem != null) {
                        // read viewModel.item.get()
                        viewModelItemGet = viewModelItem.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // These are set only on a viewModel or full change, because the listeners depend on
            // nothing else.
            this.favoriteButton.setOnClickListener(viewModelFavoriteActionListener);
            this.contentView.setOnClickListener(viewModelItemClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.favoriteButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelExpandedGetNot));
            this.unfavoriteButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelExpandedGet));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters.setFavoriteItemIcon(this.icon, viewModelItemGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // subtitleVisible only affects the subtitle, not the whole card.
            this.subtitleView.setVisibility(Converters.convertBooleanToViewVisibility(viewModelSubtitleVisibleGet));
        }
    }
    // Listener Stub Implementations
    public static class FavoriteNavigateListener implements android.view.View.OnClickListener{
        /**
         * The view model that taps on the content layout are forwarded to; setValue replaces it on
         * each bind.
         */
        private FavoriteItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);
        }
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the click. Otherwise it returns this same instance.
         */
        public FavoriteNavigateListener setValue(FavoriteItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as FavoriteNavigateListener, but it forwards favorite-button taps to
     * onFavoriteAction.
     */
    public static class FavoriteActionListener implements android.view.View.OnClickListener{
        private FavoriteItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavoriteAction(arg0);
        }
        public FavoriteActionListener setValue(FavoriteItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
