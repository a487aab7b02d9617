/*
 * Binds an AgendaViewModel to an agenda event card. Six observables from the view model each own a
 * numbered slot and a dirty bit: the ready flag, the current-event flag, the calendar color, the
 * title, the subtitle and the loading flag. A change sets its bit, and executeBindings later reads
 * only the changed values and pushes them to the views. Bit 0x40 marks a replaced view model and
 * 0x80 a full invalidation, and either one refreshes every view. Taps on the frame layout and the
 * action button come back through onClick, which forwards them to tap notifiers on the current
 * view model.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.agenda2.ViewEvent;
import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel;
import com.ixtevik.android.tripplanner.agenda2.SpecifyEventLocation;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.util.TapNotifier;

import elrilin.calendarselector.CalendarPreferencesActivity;

public class AgendaEventBinding extends AgendaItemBinding2 implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x20 match observable slots 0 to 5 in onFieldChange order. Every access holds
     * this object's lock, and the constructor's call to invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final FrameLayout frameLayout;
    private final ImageView imageView;
    private final LinearLayout containerLayout;
    private final TextView subtitleText;
    private final TextView titleText;
    private final Button actionButton;
    private final TextView loadingText;
    /**
     * Both listeners are built once in the constructor and attached in executeBindings only when
     * the full-invalidate bit 0x80 is set.
     */
    private final android.view.View.OnClickListener containerClickListener;
    private final android.view.View.OnClickListener actionClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AgendaEventBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views into an array whose indexes the private constructor casts
        // in order. Both static tables are null, so there are no included layouts or id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AgendaEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, matching cases 0 to 5 of onFieldChange.
        super(bindingComponent, root, 6);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.loadingText = (TextView) bindings[7];
        this.loadingText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The ids 1 and 2 arrive as sourceId in onClick and choose the container path or the
        // action path.
        this.containerClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        this.actionClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 2);
        // Sets only bit 0x80. That bit still selects every block in executeBindings, because each
        // of its masks includes 0x80, and it also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x80 alone already satisfies every mask in
            // executeBindings and smaller pending bits add nothing.
            this.dirtyFlags = 128L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including before the first executeBindings pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable exists in this layout, and false tells the caller that any
        // other id was not applied. A value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((AgendaViewModel) variable);
        return true;
    }

    public void setViewModel(AgendaViewModel viewModel) {
        // Writes the inherited agendaItemViewModel field that both executeBindings and onClick
        // read. A null view model is accepted and later blanks the bound values.
        this.agendaItemViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every read mask (0xc1 through 0xe0). A new view model therefore
            // re-reads all six observables and moves each registration to the new instance.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so
        // these cases must match those calls. A slot outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                // Example: the ready flag changes, case 0 sets bit 0x1, and the next
                // executeBindings reads only isReady (mask 0xc1) and updates only the container
                // layout.
                return onChangeViewModelIsReady((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsCurrentEvent((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCalendarColor((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsReady(ObservableBoolean ViewModelisReady, int fieldId) {
        // Only a BR._all notice sets the bit; any other fieldId is ignored and returns false. The
        // same rule holds in the five handlers below, each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCurrentEvent(ObservableBoolean ViewModelisCurrentEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCalendarColor(ObservableInt ViewModelcalendarColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Values that are not read keep these defaults (0, false, null). Each view write below
        // uses the same mask as its read, so a default is written only when its block actually
        // ran.
        long dirtyFlags = 0;
        int ViewModelCalendarColorGet = 0;
        boolean ViewModelLoadingGet = false;
        boolean ViewModelIsCurrentEventGet = false;
        boolean ViewModelIsReadyGet = false;
        String ViewModelSubtitleGet = null;
        String ViewModelTitleGet = null;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during this pass sets bits in the cleared field and waits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses a single view model even if setViewModel runs
        // meanwhile.
        AgendaViewModel ViewModel = this.agendaItemViewModel;
        // 0xff covers all eight bits and only skips the reads when nothing is pending.
        if ((0xffL & dirtyFlags) != 0) {
            // Each mask is the slot's own bit plus 0x40 and 0x80; for isReady, 0x1 | 0x40 | 0x80 =
            // 0xc1.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean ViewModelIsReady = null;
                if (ViewModel != null) {
                    ViewModelIsReady = ViewModel.isReady();
                }
                // updateRegistration runs even with a null observable, so a null or replaced view
                // model drops the listener on the old observable in slot 0.
                updateRegistration(0, ViewModelIsReady);
                if (ViewModelIsReady != null) {
                    ViewModelIsReadyGet = ViewModelIsReady.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean ViewModelIsCurrentEvent = null;
                if (ViewModel != null) {
                    ViewModelIsCurrentEvent = ViewModel.isCurrentEvent();
                }
                updateRegistration(1, ViewModelIsCurrentEvent);
                if (ViewModelIsCurrentEvent != null) {
                    ViewModelIsCurrentEventGet = ViewModelIsCurrentEvent.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt ViewModelCalendarColor = null;
                if (ViewModel != null) {
                    ViewModelCalendarColor = ViewModel.getCalendarColor();
                }
                updateRegistration(2, ViewModelCalendarColor);
                if (ViewModelCalendarColor != null) {
                    ViewModelCalendarColorGet = ViewModelCalendarColor.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getTitle();
                }
                updateRegistration(3, ViewModelTitle);
                if (ViewModelTitle != null) {
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> ViewModelSubtitle = null;
                if (ViewModel != null) {
                    ViewModelSubtitle = ViewModel.getSubtitle();
                }
                updateRegistration(4, ViewModelSubtitle);
                if (ViewModelSubtitle != null) {
                    ViewModelSubtitleGet = ViewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean ViewModelLoading = null;
                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.getLoading();
                }
                updateRegistration(5, ViewModelLoading);
                if (ViewModelLoading != null) {
                    ViewModelLoadingGet = ViewModelLoading.get();
                }
            }
        }
        // Only invalidateAll sets 0x80, so listeners are attached on the first pass and after each
        // full invalidation, not on view model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.frameLayout.setOnClickListener(this.containerClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The calendar color, 0 when no observable was found, goes to the circle adapter for
            // the image view.
            CalendarPreferencesActivity.BindingAdapters.setCircleColor(this.imageView, ViewModelCalendarColorGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // With a null view model or a null ready observable, the container gets false here.
            ViewBindingAdapters.setVisibleAlpha(this.containerLayout, ViewModelIsReadyGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A null subtitle or title is passed straight to TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelTitleGet);
        }
        if ((0xc2L & dirtyFlags) != 0) {
            // The action button's visibility follows the current-event flag through Converters.
            this.actionButton.setVisibility(Converters.convertBooleanToViewVisibility(ViewModelIsCurrentEventGet));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The loading text's visibility follows the loading flag the same way.
            this.loadingText.setVisibility(Converters.convertBooleanToViewVisibility(ViewModelLoadingGet));
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // sourceId 1 comes from containerClickListener on the frame layout and forwards the
            // tap to the view model's event-item notifier.
            case 1: {
                // agendaItemViewModel
                AgendaViewModel agendaItemViewModel1 = agendaItemViewModel;
                // agendaItemViewModel != null
                boolean agendaItemViewModelJavaLangObjectNull = (agendaItemViewModel1) != (null);
                // The field is read at tap time, so the tap goes to the current view model, and a
                // tap with none set is dropped.
                if (agendaItemViewModelJavaLangObjectNull) {
                    TapNotifier<ViewEvent> agendaItemViewModelEventItems = agendaItemViewModel1.getEventItems();
                    // agendaItemViewModel.eventItems != null
                    boolean agendaItemViewModelEventItemsJavaLangObjectNull = (agendaItemViewModelEventItems) != (null);
                    // A null event-item notifier also drops the tap.
                    if (agendaItemViewModelEventItemsJavaLangObjectNull) {
                        agendaItemViewModelEventItems.notifyTap();
                    }
                }
                break;
            }
            // sourceId 2 comes from actionClickListener on the action button and goes to the
            // work-item notifier. Other source ids fall through and do nothing.
            case 2: {
                // agendaItemViewModel
                AgendaViewModel agendaItemViewModel3 = agendaItemViewModel;
                // agendaItemViewModel != null
                boolean agendaItemViewModelJavaLangObjectNull1 = (agendaItemViewModel3) != (null);
                if (agendaItemViewModelJavaLangObjectNull1) {
                    TapNotifier<SpecifyEventLocation> agendaItemViewModelWorkItems = agendaItemViewModel3.getWorkItems();
                    // agendaItemViewModel.workItems != null
                    boolean agendaItemViewModelWorkItemsJavaLangObjectNull = (agendaItemViewModelWorkItems) != (null);
                    // A null work-item notifier drops the tap.
                    if (agendaItemViewModelWorkItemsJavaLangObjectNull) {
                        agendaItemViewModelWorkItems.notifyTap();
                    }
                }
                break;
            }
        }
    }
}
