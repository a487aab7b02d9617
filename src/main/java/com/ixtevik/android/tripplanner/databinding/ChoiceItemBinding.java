/*
 * Binds a TransportModeItem to a choice row of four views: a root frame, an icon image, a
 * selection indicator and a text view. Setting the view model, or a change in one of its five
 * observable fields, sets bits in mDirtyFlags and asks for a rebind. The next executeBindings pass
 * then reads only the fields whose bits are set and writes their values into the views. A tap on
 * the root goes through one ClickHandler to onClick, which fires the item's click action. The view
 * model field itself is inherited from PageBindingBase.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.util.TapNotifier;

public class ChoiceItemBinding extends PageBindingBase implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    /**
     * There are no included layouts and no id-only views, so each entry of the bindings array is
     * one of the four bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout frameRoot;
    private final ImageView iconImage;
    private final ImageView selectedIndicator;
    private final TextView titleText;

    /**
     * Pending-work bit set. It starts as all ones, so the binding counts as dirty before the
     * constructor runs invalidateAll. Bits 0x1 to 0x10 follow observable slots 0 to 4, 0x20 marks
     * a new view model and 0x40 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor, but attached to frameRoot only in a pass that has bit 0x40
     * set.
     */
    private final View.OnClickListener mClickListener;

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 4 bound views under root into the array that the private
        // constructor indexes from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding can watch, numbered 0 to 4 in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 5
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.selectedIndicator = (ImageView) bindings[2];
        this.selectedIndicator.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        // Schedules the first pass, which attaches the click listener and reads every field, even
        // while the view model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40 alone is enough, because every block mask in
                // executeBindings contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including one set while a pass is running, means a rebind is still
        // due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, and a value of another
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.onboarding.TransportModeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.ixtevik.android.tripplanner.onboarding.TransportModeItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every field mask, so a new item makes all five observables be read
            // again and re-registered, which replaces the listeners held on the old item's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observable slot to the bit that reruns its block in executeBindings. Going by
        // the updateRegistration calls, slot 2 holds the subtitle observable and slot 3 the title
        // observable, so a change in slot 2 sets bit 4, which reads the subtitle again and resets
        // titleText.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> p, int fieldId) {
        // Only a whole-value notification (BR._all) marks the slot dirty. Any other field id
        // returns false and changes nothing.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDetail(ObservableField<String> p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Drawable> viewModelIcon = null;
        ObservableBoolean viewModelSelected = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelSubtitle = null;
        boolean viewModelSelectedGetValue = false;
        ObservableField<String> viewModelCaption = null;
        boolean viewModelSelectedGetValue1 = false;
        com.ixtevik.android.tripplanner.onboarding.TransportModeItem viewModel = this.viewModel;
        Drawable viewModelIconGetValue = null;
        String viewModelSubtitleGetValue = null;
        String viewModelTitleGetValue = null;
        String viewModelCaptionGetValue = null;

        // 0x7f covers every bit, so all reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change in slot 0 sets only bit 0x1. Then only this block and the
            // background write below run, since each tests mask 0x61 = 0x40 | 0x20 | 0x1.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                // Registration runs even when the observable is null, which drops the listener
                // that an earlier item left on slot 0.
                updateRegistration(0, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGetValue = viewModelIcon.get();
                }
            }
            // If the item or its selected field is null, the flag stays false, so every view below
            // is set as for an unselected row.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                updateRegistration(1, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGetValue = viewModelSelected.get();
                }


                // read !viewModel.selected.get()
                viewModelSelectedGetValue1 = !viewModelSelectedGetValue;
            }
            // Title reads use slot 3 and bit 0x8; the subtitle block below uses slot 2 and bit
            // 0x4, and the caption block uses slot 4 and bit 0x10.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGetValue = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGetValue = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.caption
                        viewModelCaption = viewModel.getCaption();
                    }
                updateRegistration(4, viewModelCaption);


                if (viewModelCaption != null) {
                    // read viewModel.caption.get()
                    viewModelCaptionGetValue = viewModelCaption.get();
                }
            }
        }
        // Every write runs under the same mask as the read that produced its value, so a view is
        // never set from a value left at its default by a skipped read.
        if ((dirtyFlags & 0x61L) != 0) {

            // The icon drawable becomes the root's background; a null drawable is passed through
            // as null.
            ViewBindingAdapter.setBackground(this.frameRoot, viewModelIconGetValue);
        }
        // A new view model does not need the listener attached again, because onClick reads
        // this.viewModel at tap time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.frameRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.frameRoot.setSelected(viewModelSelectedGetValue);
            // The icon gets the negated flag and the indicator gets the flag itself, so the two
            // are always set from opposite values.
            this.iconImage.setVisibility(Converters.convertBooleanToViewVisibility(viewModelSelectedGetValue1));
            this.selectedIndicator.setVisibility(Converters.convertBooleanToViewVisibility(viewModelSelectedGetValue));
            this.titleText.setSelected(viewModelSelectedGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Both the caption and the title feed adapters on iconImage. When both bits are dirty,
            // the title-driven call runs second.
            com.ixtevik.android.tripplanner.binding.ViewBindingAdapters.setRideShareIcon(this.iconImage, viewModelCaptionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.ixtevik.android.tripplanner.binding.ViewBindingAdapters.setTransportModeIcon(this.iconImage, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // titleText shows the value read from the subtitle observable.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGetValue);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.ixtevik.android.tripplanner.onboarding.TransportModeItem viewModel = this.viewModel;
        // sourceId is not checked, since this binding creates only one ClickHandler. A null item
        // or a null click action makes the tap do nothing.
        boolean viewModelIsNotNull = ((viewModel) != null);



        if (viewModelIsNotNull) {
            TapNotifier<kotlin.Unit> viewModelClickAction = viewModel.getClickAction();
            boolean viewModelClickActionIsNotNull = (viewModelClickAction != null);
            if (viewModelClickActionIsNotNull) {
                viewModelClickAction.notifyTap();
            }
        }
    }
}
