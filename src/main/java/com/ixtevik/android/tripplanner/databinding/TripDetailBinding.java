/*
 * Binds a WorkTimeViewModel to two tappable frames, two text views and a horizontal RecyclerView
 * of work days. The setter and the start and end text field callbacks set bits in dirtyFlags and
 * request a rebind; executeBindings takes the bits, reads the view model's work-day list and text
 * fields as the bits require, re-registers the two fields and writes the views. Taps on the frames
 * reach onClick, which routes them by callback id to the start or end time editor. Bits: 0x1 start
 * text field, 0x2 end text field, 0x4 view model, 0x8 full invalidation.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.favorites.FavoriteFragment;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel;

import java.util.List;

public class TripDetailBinding extends ViewModelBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: each of the six slots mapBindings fills holds a bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;

    private final FrameLayout leftButton;

    private final FrameLayout rightButton;

    private final TextView subtitleText;

    private final TextView titleText;
    private final RecyclerView favoritesList;
    /**
     * Starts with every bit set, so the first executeBindings() pass refreshes every view.
     */
    private long dirtyFlags = -1L;

    public TripDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TripDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching onFieldChange's two cases; the work-day list is read but
        // never registered.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftButton = (FrameLayout) bindings[1];
        this.leftButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.rightButton = (FrameLayout) bindings[3];
        this.rightButton.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.favoritesList = (RecyclerView) bindings[5];
        this.favoritesList.setTag(null);
        setRootTag(root);
        // leftClickListener carries id 1 and rightClickListener id 2, the two cases onClick
        // handles.
        this.leftClickListener = new ClickHandler(this, 1);
        this.rightClickListener = new ClickHandler(this, 2);
        // Replaces the initial all-ones flags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Replaces the flags with the rebind bit alone. Every mask in executeBindings() includes 0x8, so everything
     * is still recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including 0x8 from invalidateAll, means executeBindings has work
            // left.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; a value that is not a WorkTimeViewModel throws on the
        // cast, and other ids return false.
        if (BR.viewModel == variableId) {
            setTripDetailViewModel((WorkTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTripDetailViewModel(WorkTimeViewModel TripDetailViewModel) {
        this.workTimeViewModel = TripDetailViewModel;
        synchronized (this) {
            // Bit 0x4 lies in 0xc, 0xd and 0xe, so a new view model re-reads the work days and
            // both text fields; only 0x8 reattaches the listeners and layout manager.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the start-text field and slot 1 the end-text field, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitleField((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleField(androidx.databinding.ObservableField<String> TitleField, int fieldId) {
        // Only BR._all, a whole-value change, marks the field; returning true has the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleField(androidx.databinding.ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take-and-clear under the lock, so a change during the pass sets fresh bits for another
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String TitleFieldGet = null;
        List WorkTimeViewModelWorkdays = null;
        com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel WorkTimeViewModel = workTimeViewModel;
        androidx.databinding.ObservableField<String> SubtitleField1 = null;
        java.lang.String TitleFieldGet1 = null;
        androidx.databinding.ObservableField<String> TitleField1 = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // With no registration watching it, the work-day list is read only when the view model
            // is set or everything is invalidated; a different list from getWorkDays appears only
            // after one of those.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (WorkTimeViewModel != null) {
                        // read WorkTimeViewModel.workdays
                        WorkTimeViewModelWorkdays = WorkTimeViewModel.getWorkDays();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (WorkTimeViewModel != null) {
                        // read WorkTimeViewModel.startText
                        TitleField1 = WorkTimeViewModel.getStartText();
                    }
                    // Runs even when the view model is null, which drops the observer on any field
                    // registered before.
                    updateRegistration(0, TitleField1);


                if (TitleField1 != null) {
                    // read WorkTimeViewModel.startText.get()
                    TitleFieldGet = TitleField1.get();
                }
            }
            // Example: an end-text change alone gives flags 0x2; 0xc and 0xd fail and 0xe passes,
            // so only the end text is read and titleText rewritten.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (WorkTimeViewModel != null) {
                        // read WorkTimeViewModel.endText
                        SubtitleField1 = WorkTimeViewModel.getEndText();
                    }
                    updateRegistration(1, SubtitleField1);


                if (SubtitleField1 != null) {
                    // read WorkTimeViewModel.endText.get()
                    TitleFieldGet1 = SubtitleField1.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
            // LayoutManagers.linear(0, false) gives a non-reversed horizontal list, since 0 is
            // RecyclerView's horizontal orientation.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.favoritesList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(0, false));
        }
        // titleText shows the end text and subtitleText the start text, as masks 0xe and 0xd
        // select.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, TitleFieldGet1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, TitleFieldGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Item layouts come from FavoriteFragment.createWorkDayMarker() on each such pass;
            // adapter, item ids and view holder factory are left null for
            // BindingRecyclerViewAdapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.favoritesList, FavoriteFragment.createWorkDayMarker(), WorkTimeViewModelWorkdays, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    private final android.view.View.OnClickListener leftClickListener;
    private final android.view.View.OnClickListener rightClickListener;

    @Override
    public final void onClick(int _internalCallbackOtherId, android.view.View callbackArg_0) {
        // Ids other than 1 and 2 do nothing, and each case stops quietly if the view model or its
        // editor is missing.
        switch (_internalCallbackOtherId) {
            case 1: {
                // workTimeViewModel
                com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel workTimeViewModel = this.workTimeViewModel;
                // workTimeViewModel != null
                boolean workTimeViewModelJavaLangObjectNull = false;
                // workTimeViewModel.getStartTimeEditor()
                com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Pair<org.joda.time.LocalTime, rx.functions.Action1<org.joda.time.LocalTime>>> workTimeViewModelStartTimeEditor = null;
                // workTimeViewModel.getStartTimeEditor() != null
                boolean workTimeViewModelStartTimeEditorJavaLangObjectNull = false;

                workTimeViewModelJavaLangObjectNull = (workTimeViewModel) != (null);
                if (workTimeViewModelJavaLangObjectNull) {

                    workTimeViewModelStartTimeEditor = workTimeViewModel.getStartTimeEditor();
                    workTimeViewModelStartTimeEditorJavaLangObjectNull = (workTimeViewModelStartTimeEditor) != (null);
                    if (workTimeViewModelStartTimeEditorJavaLangObjectNull) {


                        workTimeViewModelStartTimeEditor.notifyTap();
                    }
                }
                break;
            }
            case 2: {
                // workTimeViewModel
                com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel workTimeViewModel = this.workTimeViewModel;
                // workTimeViewModel != null
                boolean workTimeViewModelJavaLangObjectNull = false;
                // workTimeViewModel.getEndTimeEditor()
                com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Pair<org.joda.time.LocalTime, rx.functions.Action1<org.joda.time.LocalTime>>> workTimeViewModelEndTimeEditor = null;
                // workTimeViewModel.getEndTimeEditor() != null
                boolean workTimeViewModelEndTimeEditorJavaLangObjectNull = false;

                workTimeViewModelJavaLangObjectNull = (workTimeViewModel) != (null);
                if (workTimeViewModelJavaLangObjectNull) {

                    workTimeViewModelEndTimeEditor = workTimeViewModel.getEndTimeEditor();
                    workTimeViewModelEndTimeEditorJavaLangObjectNull = (workTimeViewModelEndTimeEditor) != (null);
                    if (workTimeViewModelEndTimeEditorJavaLangObjectNull) {


                        workTimeViewModelEndTimeEditor.notifyTap();
                    }
                }
                break;
            }
        }
    }


}
