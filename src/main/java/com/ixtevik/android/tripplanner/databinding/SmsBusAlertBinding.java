/*
 * Fills a two-line row from an SmsBusAlertItemViewModel with three observed-field slots, one for
 * each observable the model returns. Each slot owns a dirty bit, and the model itself and a full
 * invalidation own two more bits. Setters and field callbacks raise bits and request a rebind.
 * executeBindings then reads only the observables whose bits call for it and updates the matching
 * views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.smsbusalerts.SmsBusAlertItemViewModel;

/**
 * Binds an SMS bus alert row: title and subtitle texts, the subtitle's visibility, and a row
 * click that calls select.
 */
public class SmsBusAlertBinding extends TwoLineTextBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views have ids here, so all three array slots are found without ids: slot 0 is the root,
     * slot 1 becomes secondText and slot 2 becomes firstText.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener itemClickListener;

    public SmsBusAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SmsBusAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three slots match the three observables registered in executeBindings: 0 for the
        // title, 1 for the subtitle and 2 for visible.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.firstText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-bind bit 0x10 is the only bit that attaches the row click listener. It
                // also lies in every mask below, so a full pass refreshes all three views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.viewModel == variableId) {
            setViewModel((SmsBusAlertItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SmsBusAlertItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new model refreshes all three views.
            // It is not in 0x10, so the listener is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot to the handler that sets that slot's bit. Each handler acts only
        // on the _all field id and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step keeps a change made during the pass
            // as fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGet = null;
        ObservableField<String> ViewModelTitle = null;
        ObservableField<String> ViewModelSubtitle = null;
        ObservableBoolean ViewModelVisible = null;
        boolean viewModelVisibleGet = false;
        String viewModelTitleGet = null;
        SmsBusAlertItemViewModel ViewModel = viewModel;

        // Mask 0x1f is the union of all five bits. Each inner mask combines one field bit with the
        // model bit 0x8 and the full-bind bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
                // This runs even when the title is null, so slot 0 follows whatever the current
                // model returns.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = ViewModelTitle.get();
                }
            }
            // Example: a subtitle change sets 0x2. 0x2 & 0x1a is nonzero, but 0x2 & 0x19 and 0x2 &
            // 0x1c are zero, so only the subtitle is read again and only secondText's text is set.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.subtitle
                    ViewModelSubtitle = ViewModel.getSubtitle();
                }
                updateRegistration(1, ViewModelSubtitle);

                if (ViewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = ViewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.visible
                    ViewModelVisible = ViewModel.getSubtitleVisible();
                }
                // This runs even when the observable is null, so slot 2 follows whatever the
                // current model returns from getSubtitleVisible.
                updateRegistration(2, ViewModelVisible);

                if (ViewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = ViewModelVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The subtitle's visibility follows the visible field. A missing view model or field
            // passes false to the converter.
            this.secondText.setVisibility(Converters.convertBooleanToViewVisibility(viewModelVisibleGet));
        }
        // The title and subtitle texts are set to null when the model or its field is absent.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.secondText, viewModelSubtitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // viewModel
        SmsBusAlertItemViewModel ViewModel = viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;



        viewModelNotNull = (ViewModel) != (null);
        // A click before any model is set is dropped. The source id is not checked because the row
        // has only listener 1.
        if (viewModelNotNull) {


            ViewModel.select();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
