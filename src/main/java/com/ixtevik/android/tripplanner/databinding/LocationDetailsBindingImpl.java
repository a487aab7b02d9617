/*
 * Binds a PodAppLinkItem to a linear layout that holds text views and one button. Setting the view
 * model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, reads every value from the item in one pass and
 * pushes them into the views. A null item clears all texts and icons and gives the content layout
 * and the button the false visibility.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.locationdetails.PodAppLinkItem;

public class LocationDetailsBindingImpl extends LocationDetailsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0 (value 1) means the view model changed and bit 1 (value 2) means a full rebind; the
     * constructor's invalidateAll replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout contentLayout;
    private final Button actionButton;
    private final TextView detailTitle;
    private final TextView detailSubtitle;
    private final TextView detailLabel;

    public LocationDetailsBindingImpl(DataBindingComponent component, View view) {
        // mapBindings gathers the layout's seven views into an array, and the private constructor
        // casts each slot back to its view type.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private LocationDetailsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The base-class text views come from slots 2 and 4; fieldCount 0 means no observable
        // field is ever registered for this binding.
        super(component, view, 0, (TextView) bindings[2], (TextView) bindings[4]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.detailTitle = (TextView) bindings[3];
        this.detailTitle.setTag(null);
        this.detailSubtitle = (TextView) bindings[5];
        this.detailSubtitle.setTag(null);
        this.detailLabel = (TextView) bindings[6];
        this.detailLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites rather than ORs, so a pending view-model bit is dropped;
            // value 2 alone still refreshes every view, because every check in executeBindings
            // masks with 3 or 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean z;
        // Only BR.viewModel is accepted; any other id returns false and the value is not used.
        if (BR.viewModel == fieldId) {
            setViewModel((PodAppLinkItem) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setViewModel(PodAppLinkItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged reports the new view model to observers of this binding, and
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean actionVisible;
        String title;
        String subtitle;
        boolean contentVisible;
        CharSequence actionText;
        Drawable detailTitleIcon;
        String detailTitleText;
        Drawable detailSubtitleIcon;
        String detailSubtitleText;
        String label;
        long dirtyFlags;
        // Reading and zeroing the flags under the same lock means a setter that runs during
        // binding sets fresh bits that start another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PodAppLinkItem ViewModel = this.viewModel;
        // With a null item every value falls back to null or false, so the texts and icons are
        // cleared and the content layout gets the false visibility.
        if ((dirtyFlags & 3) == 0 || ViewModel == null) {
            title = null;
            subtitle = null;
            contentVisible = false;
            actionText = null;
            detailTitleIcon = null;
            detailTitleText = null;
            detailSubtitleIcon = null;
            detailSubtitleText = null;
            label = null;
        } else {
            detailSubtitleIcon = ViewModel.getEmptySpotsIcon();
            actionText = ViewModel.actionText();
            detailTitleIcon = ViewModel.getAvailableSpotsIcon();
            label = ViewModel.getDataProviderText();
            contentVisible = ViewModel.isAvailable();
            detailTitleText = ViewModel.getAvailableText();
            detailSubtitleText = ViewModel.getEmptyText();
            subtitle = ViewModel.getEmptyCount();
            title = ViewModel.getAvailableCount();
        }
        // The button's visibility follows whether the item supplies action text; for a null item
        // actionText is null, so the button gets the false visibility.
        actionVisible = actionText != null;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.contentLayout.setVisibility(Converters.convertBooleanToViewVisibility(contentVisible));
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            this.actionButton.setVisibility(Converters.convertBooleanToViewVisibility(actionVisible));
            TextViewBindingAdapter.setDrawableStart(this.detailTitle, detailTitleIcon);
            TextViewBindingAdapter.setText(this.detailTitle, detailTitleText);
            TextViewBindingAdapter.setDrawableStart(this.detailSubtitle, detailSubtitleIcon);
            TextViewBindingAdapter.setText(this.detailSubtitle, detailSubtitleText);
            TextViewBindingAdapter.setText(this.detailLabel, label);
        }
        // LinkMovementMethod makes link spans in the button text respond to touches; it does not
        // depend on the item, so it is set only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, because fieldCount is 0, so there is never a field change
        // to record.
        return false;
    }
}
