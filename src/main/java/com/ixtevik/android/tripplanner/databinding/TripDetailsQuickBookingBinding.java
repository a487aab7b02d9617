package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;
import com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon;
import com.ixtevik.android.tripplanner.trip.details.factory.QuickBookingBinder;
import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TripDetailsQuickBookingBinding extends TripSegmentItemCommonBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized to the 23 slots that mapBindings fills. The included layout sits in the root at
        // slot 0, and its binding takes slot 21.
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES.setIncludes(
            0,
            new String[] {"success_quick_booking"},
            new int[] {21},
            new int[] {R.layout.success_quick_booking});
        // Slots 6 and 22 are the two ViewStubs, which are found by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.safetyInfoLayout, 6);
        VIEWS_WITH_IDS.put(R.id.quick_booking_viewstub, 22);
    }
    // views
    private final LinearLayout containerLayout;
    private final QuickBookingBinding successQuickBookingBinding;
    private final TextView primaryActionText;
    private final Button secondaryActionButton;
    private final LinearLayout detailsContainer;
    private final Button tertiaryActionButton;
    private final TextView priceText;
    private final View.OnClickListener secondActionListener;
    private final View.OnClickListener firstActionListener;
    private final View.OnClickListener thirdActionListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 30, which still
     * selects every block.
     */
    private long dirtyFlags = -1L;

    public TripDetailsQuickBookingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot per view. The casts below rely on each slot index holding the
        // view type it is cast to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDES, VIEWS_WITH_IDS));
    }

    private TripDetailsQuickBookingBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // 29 is the number of observable ids, 0 to 28, used by updateRegistration and
        // onFieldChange. A new id needs this count raised and a bit that no other id uses.
        super(
            bindingComponent,
            root,
            29,
            (LinearLayout) bindings[14],
            (ImageView) bindings[15],
            (TextView) bindings[17],
            (TextView) bindings[16],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[13],
            (RecyclerView) bindings[3],
            new ViewStubProxy((ViewStub) bindings[22]),
            new ViewStubProxy((ViewStub) bindings[6]),
            (LinearLayout) bindings[10],
            (TextView) bindings[9],
            (TextView) bindings[7],
            (TextView) bindings[1],
            (TextView) bindings[8],
            (TextView) bindings[5]);
        this.root.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.distanceText.setTag(null);
        this.timeText.setTag(null);
        this.alertsList.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.successQuickBookingBinding = (QuickBookingBinding) bindings[21];
        // This registers the included binding as part of this one, so its pending work and
        // lifecycle follow this binding.
        setContainedBinding(successQuickBookingBinding);
        this.primaryActionText = (TextView) bindings[18];
        this.primaryActionText.setTag(null);
        this.secondaryActionButton = (Button) bindings[19];
        this.secondaryActionButton.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[2];
        this.detailsContainer.setTag(null);
        this.tertiaryActionButton = (Button) bindings[20];
        this.tertiaryActionButton.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        // The stub proxies are given this binding so the layout they inflate gets a binding that
        // executeBindings can run.
        this.startBadge.setContainingBinding(this);
        this.endBadge.setContainingBinding(this);
        this.badgeRow.setTag(null);
        this.arrivalText.setTag(null);
        this.departureText.setTag(null);
        this.lineText.setTag(null);
        this.noteText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // listeners
        secondActionListener = new ClickHandler(this, 2);
        firstActionListener = new ClickHandler(this, 1);
        thirdActionListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 30 alone is enough: every mask in
                // executeBindings includes it. It also replaces the -1L start value.
                this.dirtyFlags = 0x40000000L;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        successQuickBookingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, because executeBindings runs it.
        if (successQuickBookingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.segment == variableId) {
            setSegment((SegmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSegment(SegmentDetailsViewModel Segment) {
        // The segment is stored before the flag is raised, so any pass the flag triggers reads the
        // new segment.
        this.segmentViewModel = Segment;
        synchronized(this) {
            // Bit 29 marks every segment-derived block dirty, so all registrations move to the new
            // segment's fields on the next pass. For example, 0x20000000 & 0x60000002 is nonzero,
            // so lineText is re-read.
            dirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.segment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout is given the same owner, so both bindings observe with one
        // lifecycle.
        successQuickBookingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsItems((ObservableList<DrawableIcon>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTertiaryActionVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDetailsVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePriceColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangePriceVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeQuickBooking((ObservableField<QuickBookingViewModel>) object, fieldId);
            case 9 :
                return onChangeSecondaryVisible((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePriceText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeBadgeIcon((ObservableField<Drawable>) object, fieldId);
            case 13 :
                return onChangeNoteVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeNoteText((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeFooterVisible((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeHeaderIcon((ObservableField<Drawable>) object, fieldId);
            case 17 :
                return onChangeAction((ObservableField<TripSegmentViewModel>) object, fieldId);
            case 18 :
                return onChangeHeaderText((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeLogo((ObservableField<Drawable>) object, fieldId);
            case 20 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeExtraVisible((ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeFooterText((ObservableField<String>) object, fieldId);
            case 23 :
                return onChangeSecondaryEnabled((ObservableBoolean) object, fieldId);
            case 24 :
                return onChangeDetailsSummary((ObservableField<QuickBookingViewModel2>) object, fieldId);
            case 25 :
                return onChangeTripDetails((ObservableField<VehicleViewModel>) object, fieldId);
            case 26 :
                return onChangeBottomVisible((ObservableBoolean) object, fieldId);
            case 27 :
                return onChangeBottomText((ObservableField<String>) object, fieldId);
            case 28 :
                return onChangeLoadingVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsItems(ObservableList<DrawableIcon> DetailsItems, int fieldId) {
        // Only BR._all marks the binding dirty. Returning true lets the base class schedule a
        // rebind; returning false drops the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTertiaryActionVisible(ObservableBoolean TertiaryActionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsVisible(ObservableBoolean DetailsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceColor(ObservableInt PriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceVisible(ObservableBoolean PriceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuickBooking(ObservableField<QuickBookingViewModel> QuickBooking, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryVisible(ObservableBoolean SecondaryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceText(ObservableField<String> PriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(ObservableField<String> ButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeIcon(ObservableField<Drawable> BadgeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteVisible(ObservableBoolean NoteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteText(ObservableField<String> NoteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterVisible(ObservableBoolean FooterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderIcon(ObservableField<Drawable> HeaderIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAction(ObservableField<TripSegmentViewModel> Action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderText(ObservableField<String> HeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogo(ObservableField<Drawable> Logo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraVisible(ObservableBoolean ExtraVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterText(ObservableField<String> FooterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryEnabled(ObservableBoolean SecondaryEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsSummary(ObservableField<QuickBookingViewModel2> DetailsSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDetails(ObservableField<VehicleViewModel> TripDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomVisible(ObservableBoolean BottomVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomText(ObservableField<String> BottomText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisible(ObservableBoolean LoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every block below tests its own field bit together with 0x60000000. Bit 29 is set by
     * setSegment and bit 30 by invalidateAll, so either one re-reads every value. For example, a
     * change on field id 2 alone leaves only 0x4 set, so only the 0x60000004 read and the
     * tertiaryActionButton visibility run again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A field change that arrives during this
        // pass sets fresh bits and schedules another pass, instead of being wiped by a reset at
        // the end.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SegmentDetailsViewModel segmentViewModel = this.segmentViewModel;
        View.OnClickListener arrivalClickListener;
        boolean detailsVisible;
        boolean rootVisible;
        Drawable iconDrawable;
        String distanceTextValue;
        QuickBookingViewModel quickBooking;
        String titleTextValue;
        boolean priceVisible;
        boolean itemsVisible;
        boolean noteVisible;
        Drawable priceBackgroundDrawable;
        View.OnClickListener timeClickListener;
        Drawable distanceIconDrawable;
        TripSegmentViewModel safetyInfo;
        String noteTextValue;
        String departureTextValue;
        String lineTextValue;
        int priceColor;
        String priceTextValue;
        boolean tertiaryActionVisible;
        ObservableList items;
        View.OnClickListener noteClickListener;
        boolean arrivalVisible;
        boolean safetyInfoVisible;
        boolean badgeRowVisible;
        QuickBookingViewModel2 bookingState;
        String durationTextValue;
        boolean departureVisible;
        String subtitleTextValue;
        boolean extraVisible;
        ItemBinding itemBinding;
        String secondaryActionTextValue;
        Drawable priceIconDrawable;
        if ((0x7fffffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x60000002L) != 0L) {
                ObservableField<String> lineTextField;
                if (segmentViewModel != null) {
                    lineTextField = segmentViewModel.getLineText();
                } else {
                    lineTextField = null;
                }
                // Registering on every pass moves the listener for id 1 to the field the current
                // segment holds. Passing null drops the previous one, so an old field no longer
                // triggers rebinds.
                updateRegistration(1, lineTextField);
                if (lineTextField != null) {
                    lineTextValue = lineTextField.get();
                } else {
                    lineTextValue = null;
                }
            } else {
                lineTextValue = null;
            }
            if ((dirtyFlags & 0x60000004L) != 0L) {
                ObservableBoolean tertiaryActionVisibleField;
                if (segmentViewModel != null) {
                    tertiaryActionVisibleField = segmentViewModel.tertiaryActionVisible;
                } else {
                    tertiaryActionVisibleField = null;
                }
                updateRegistration(2, tertiaryActionVisibleField);
                if (tertiaryActionVisibleField != null) {
                    tertiaryActionVisible = tertiaryActionVisibleField.get();
                } else {
                    tertiaryActionVisible = false;
                }
            } else {
                tertiaryActionVisible = false;
            }
            // These four are plain reads, not observables, and no registration watches them. They
            // are refreshed only when a new segment is set or on invalidateAll.
            if ((dirtyFlags & 0x60000000L) != 0L && segmentViewModel != null) {
                arrivalClickListener = segmentViewModel.arrivalClickListener;
                timeClickListener = segmentViewModel.getTimeClickListener();
                noteClickListener = segmentViewModel.getNoteClickListener();
                detailsVisible = segmentViewModel.isDetailsVisible();
            } else {
                arrivalClickListener = null;
                timeClickListener = null;
                noteClickListener = null;
                detailsVisible = false;
            }
            if ((dirtyFlags & 0x60000008L) != 0L) {
                ObservableBoolean rootVisibleField;
                if (segmentViewModel != null) {
                    rootVisibleField = segmentViewModel.rootVisible;
                } else {
                    rootVisibleField = null;
                }
                updateRegistration(3, rootVisibleField);
                if (rootVisibleField != null) {
                    rootVisible = rootVisibleField.get();
                } else {
                    rootVisible = false;
                }
            } else {
                rootVisible = false;
            }
            if ((dirtyFlags & 0x60000020L) != 0L) {
                ObservableField<Drawable> iconField;
                if (segmentViewModel != null) {
                    iconField = segmentViewModel.getLocationIcon();
                } else {
                    iconField = null;
                }
                updateRegistration(5, iconField);
                if (iconField != null) {
                    iconDrawable = iconField.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
            if ((dirtyFlags & 0x60000040L) != 0L) {
                ObservableField<String> distanceTextField;
                if (segmentViewModel != null) {
                    distanceTextField = segmentViewModel.getDistanceText();
                } else {
                    distanceTextField = null;
                }
                updateRegistration(6, distanceTextField);
                if (distanceTextField != null) {
                    distanceTextValue = distanceTextField.get();
                } else {
                    distanceTextValue = null;
                }
            } else {
                distanceTextValue = null;
            }
            if ((dirtyFlags & 0x60000100L) != 0L) {
                ObservableField<QuickBookingViewModel> quickBookingField;
                if (segmentViewModel != null) {
                    quickBookingField = segmentViewModel.confirmationViewModel;
                } else {
                    quickBookingField = null;
                }
                updateRegistration(8, quickBookingField);
                if (quickBookingField != null) {
                    quickBooking = quickBookingField.get();
                } else {
                    quickBooking = null;
                }
            } else {
                quickBooking = null;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                ObservableBoolean safetyInfoVisibleField;
                if (segmentViewModel != null) {
                    safetyInfoVisibleField = segmentViewModel.hasWheelchairInfo;
                } else {
                    safetyInfoVisibleField = null;
                }
                updateRegistration(9, safetyInfoVisibleField);
                if (safetyInfoVisibleField != null) {
                    safetyInfoVisible = safetyInfoVisibleField.get();
                } else {
                    safetyInfoVisible = false;
                }
            } else {
                safetyInfoVisible = false;
            }
            if ((dirtyFlags & 0x60000800L) != 0L) {
                ObservableField<String> titleField;
                if (segmentViewModel != null) {
                    titleField = segmentViewModel.getSegmentTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(11, titleField);
                if (titleField != null) {
                    titleTextValue = titleField.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0x60002000L) != 0L) {
                ObservableBoolean badgeRowVisibleField;
                if (segmentViewModel != null) {
                    badgeRowVisibleField = segmentViewModel.getBadgeRowVisible();
                } else {
                    badgeRowVisibleField = null;
                }
                updateRegistration(13, badgeRowVisibleField);
                if (badgeRowVisibleField != null) {
                    badgeRowVisible = badgeRowVisibleField.get();
                } else {
                    badgeRowVisible = false;
                }
            } else {
                badgeRowVisible = false;
            }
            if ((dirtyFlags & 0x60004000L) != 0L) {
                ObservableField<String> durationTextField;
                if (segmentViewModel != null) {
                    durationTextField = segmentViewModel.getDurationText();
                } else {
                    durationTextField = null;
                }
                updateRegistration(14, durationTextField);
                if (durationTextField != null) {
                    durationTextValue = durationTextField.get();
                } else {
                    durationTextValue = null;
                }
            } else {
                durationTextValue = null;
            }
            if ((dirtyFlags & 0x60008000L) != 0L) {
                ObservableBoolean extraVisibleField;
                if (segmentViewModel != null) {
                    extraVisibleField = segmentViewModel.getExtraVisible();
                } else {
                    extraVisibleField = null;
                }
                updateRegistration(15, extraVisibleField);
                if (extraVisibleField != null) {
                    extraVisible = extraVisibleField.get();
                } else {
                    extraVisible = false;
                }
            } else {
                extraVisible = false;
            }
            if ((dirtyFlags & 0x60010000L) != 0L) {
                ObservableField<Drawable> distanceIconField;
                if (segmentViewModel != null) {
                    distanceIconField = segmentViewModel.getDistanceIcon();
                } else {
                    distanceIconField = null;
                }
                updateRegistration(16, distanceIconField);
                if (distanceIconField != null) {
                    distanceIconDrawable = distanceIconField.get();
                } else {
                    distanceIconDrawable = null;
                }
            } else {
                distanceIconDrawable = null;
            }
            if ((dirtyFlags & 0x60020000L) != 0L) {
                ObservableField<TripSegmentViewModel> safetyInfoField;
                if (segmentViewModel != null) {
                    safetyInfoField = segmentViewModel.wheelchairInfo;
                } else {
                    safetyInfoField = null;
                }
                updateRegistration(17, safetyInfoField);
                if (safetyInfoField != null) {
                    safetyInfo = safetyInfoField.get();
                } else {
                    safetyInfo = null;
                }
            } else {
                safetyInfo = null;
            }
            if ((dirtyFlags & 0x60040000L) != 0L) {
                ObservableField<String> noteTextField;
                if (segmentViewModel != null) {
                    noteTextField = segmentViewModel.getNoteText();
                } else {
                    noteTextField = null;
                }
                updateRegistration(18, noteTextField);
                if (noteTextField != null) {
                    noteTextValue = noteTextField.get();
                } else {
                    noteTextValue = null;
                }
            } else {
                noteTextValue = null;
            }
            if ((dirtyFlags & 0x60100000L) != 0L) {
                ObservableField<String> subtitleField;
                if (segmentViewModel != null) {
                    subtitleField = segmentViewModel.getSegmentSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(20, subtitleField);
                if (subtitleField != null) {
                    subtitleTextValue = subtitleField.get();
                } else {
                    subtitleTextValue = null;
                }
            } else {
                subtitleTextValue = null;
            }
            if ((dirtyFlags & 0x60200000L) != 0L) {
                ObservableBoolean arrivalVisibleField;
                if (segmentViewModel != null) {
                    arrivalVisibleField = segmentViewModel.arrivalVisible;
                } else {
                    arrivalVisibleField = null;
                }
                updateRegistration(21, arrivalVisibleField);
                if (arrivalVisibleField != null) {
                    arrivalVisible = arrivalVisibleField.get();
                } else {
                    arrivalVisible = false;
                }
            } else {
                arrivalVisible = false;
            }
            if ((dirtyFlags & 0x60400000L) != 0L) {
                ObservableField<String> departureTextField;
                if (segmentViewModel != null) {
                    departureTextField = segmentViewModel.getDepartureText();
                } else {
                    departureTextField = null;
                }
                updateRegistration(22, departureTextField);
                if (departureTextField != null) {
                    departureTextValue = departureTextField.get();
                } else {
                    departureTextValue = null;
                }
            } else {
                departureTextValue = null;
            }
            if ((dirtyFlags & 0x61000000L) != 0L) {
                ObservableField<QuickBookingViewModel2> bookingStateField;
                if (segmentViewModel != null) {
                    bookingStateField = segmentViewModel.getQuickBookingViewModel();
                } else {
                    bookingStateField = null;
                }
                updateRegistration(24, bookingStateField);
                if (bookingStateField != null) {
                    bookingState = bookingStateField.get();
                } else {
                    bookingState = null;
                }
            } else {
                bookingState = null;
            }
            // 0x62881491 is bits 0, 4, 7, 10, 12, 19 and 23 (the values read from vehicle), plus
            // bit 25 (the vehicle field itself) and bits 29 and 30. Any one of them makes vehicle
            // be read again, so the nested reads below always work on the current object.
            if ((dirtyFlags & 0x62881491L) != 0L) {
                ObservableField<VehicleViewModel> vehicleField;
                if (segmentViewModel != null) {
                    vehicleField = segmentViewModel.routeItem;
                } else {
                    vehicleField = null;
                }
                updateRegistration(25, vehicleField);
                VehicleViewModel vehicle;
                if (vehicleField != null) {
                    vehicle = vehicleField.get();
                } else {
                    vehicle = null;
                }
                // Each nested mask includes bit 25. Replacing the vehicle therefore rebinds every
                // value taken from it, not only the one that fired.
                if ((dirtyFlags & 0x62000001L) != 0L) {
                    if (vehicle != null) {
                        items = vehicle.getItems();
                        itemBinding = vehicle.getItemBinding();
                    } else {
                        items = null;
                        itemBinding = null;
                    }
                    // items may be null here. Id 0 then watches no list, and the adapter below
                    // receives null items.
                    updateRegistration(0, items);
                } else {
                    items = null;
                    itemBinding = null;
                }
                if ((dirtyFlags & 0x62000010L) != 0L) {
                    ObservableInt textColorField;
                    if (vehicle != null) {
                        textColorField = vehicle.getSummaryText();
                    } else {
                        textColorField = null;
                    }
                    updateRegistration(4, textColorField);
                    if (textColorField != null) {
                        priceColor = textColorField.get();
                    } else {
                        priceColor = 0;
                    }
                } else {
                    priceColor = 0;
                }
                if ((dirtyFlags & 0x62000080L) != 0L) {
                    ObservableBoolean visibleField;
                    if (vehicle != null) {
                        visibleField = vehicle.getHasComponents();
                    } else {
                        visibleField = null;
                    }
                    updateRegistration(7, visibleField);
                    if (visibleField != null) {
                        priceVisible = visibleField.get();
                    } else {
                        priceVisible = false;
                    }
                } else {
                    priceVisible = false;
                }
                if ((dirtyFlags & 0x62000400L) != 0L) {
                    ObservableField<String> textField;
                    if (vehicle != null) {
                        textField = vehicle.getHeaderText();
                    } else {
                        textField = null;
                    }
                    updateRegistration(10, textField);
                    if (textField != null) {
                        priceTextValue = textField.get();
                    } else {
                        priceTextValue = null;
                    }
                } else {
                    priceTextValue = null;
                }
                if ((dirtyFlags & 0x62001000L) != 0L) {
                    ObservableField<Drawable> iconField;
                    if (vehicle != null) {
                        iconField = vehicle.getHeaderIcon();
                    } else {
                        iconField = null;
                    }
                    updateRegistration(12, iconField);
                    if (iconField != null) {
                        priceIconDrawable = iconField.get();
                    } else {
                        priceIconDrawable = null;
                    }
                } else {
                    priceIconDrawable = null;
                }
                if ((dirtyFlags & 0x62080000L) != 0L) {
                    ObservableField<Drawable> backgroundField;
                    if (vehicle != null) {
                        backgroundField = vehicle.getOccupancyIcon();
                    } else {
                        backgroundField = null;
                    }
                    updateRegistration(19, backgroundField);
                    if (backgroundField != null) {
                        priceBackgroundDrawable = backgroundField.get();
                    } else {
                        priceBackgroundDrawable = null;
                    }
                } else {
                    priceBackgroundDrawable = null;
                }
                if ((dirtyFlags & 0x62800000L) != 0L) {
                    ObservableBoolean itemsVisibleField;
                    if (vehicle != null) {
                        itemsVisibleField = vehicle.getShowSwitch();
                    } else {
                        itemsVisibleField = null;
                    }
                    updateRegistration(23, itemsVisibleField);
                    if (itemsVisibleField != null) {
                        itemsVisible = itemsVisibleField.get();
                    } else {
                        itemsVisible = false;
                    }
                } else {
                    itemsVisible = false;
                }
            } else {
                itemsVisible = false;
                priceBackgroundDrawable = null;
                items = null;
                itemBinding = null;
                priceColor = 0;
                priceVisible = false;
                priceTextValue = null;
                priceIconDrawable = null;
            }
            if ((dirtyFlags & 0x64000000L) != 0L) {
                ObservableBoolean noteVisibleField;
                if (segmentViewModel != null) {
                    noteVisibleField = segmentViewModel.getNoteVisible();
                } else {
                    noteVisibleField = null;
                }
                updateRegistration(26, noteVisibleField);
                if (noteVisibleField != null) {
                    noteVisible = noteVisibleField.get();
                } else {
                    noteVisible = false;
                }
            } else {
                noteVisible = false;
            }
            if ((dirtyFlags & 0x68000000L) != 0L) {
                ObservableField<String> secondaryActionTextField;
                if (segmentViewModel != null) {
                    secondaryActionTextField = segmentViewModel.secondaryActionText;
                } else {
                    secondaryActionTextField = null;
                }
                updateRegistration(27, secondaryActionTextField);
                if (secondaryActionTextField != null) {
                    secondaryActionTextValue = secondaryActionTextField.get();
                } else {
                    secondaryActionTextValue = null;
                }
            } else {
                secondaryActionTextValue = null;
            }
            // Bit 28 alone gates departureVisible: 0x70000000 is 0x60000000 | 0x10000000.
            if ((dirtyFlags & 0x70000000L) != 0L) {
                ObservableBoolean departureVisibleField;
                if (segmentViewModel != null) {
                    departureVisibleField = segmentViewModel.getDepartureVisible();
                } else {
                    departureVisibleField = null;
                }
                updateRegistration(28, departureVisibleField);
                if (departureVisibleField != null) {
                    departureVisible = departureVisibleField.get();
                } else {
                    departureVisible = false;
                }
            } else {
                departureVisible = false;
            }
        } else {
            // These are defaults only. With no bit below 31 set, none of the gated setters that
            // follow run.
            subtitleTextValue = null;
            durationTextValue = null;
            distanceIconDrawable = null;
            timeClickListener = null;
            noteClickListener = null;
            iconDrawable = null;
            distanceTextValue = null;
            bookingState = null;
            titleTextValue = null;
            quickBooking = null;
            secondaryActionTextValue = null;
            rootVisible = false;
            arrivalClickListener = null;
            tertiaryActionVisible = false;
            safetyInfoVisible = false;
            detailsVisible = false;
            itemBinding = null;
            items = null;
            badgeRowVisible = false;
            arrivalVisible = false;
            departureVisible = false;
            extraVisible = false;
            priceVisible = false;
            itemsVisible = false;
            noteVisible = false;
            priceBackgroundDrawable = null;
            priceIconDrawable = null;
            priceTextValue = null;
            priceColor = 0;
            safetyInfo = null;
            departureTextValue = null;
            lineTextValue = null;
            noteTextValue = null;
        }
        // Each setter is gated by the same mask as the read that produced its value. The null,
        // false and 0 defaults given to skipped reads therefore never reach a view.
        if ((dirtyFlags & 0x60000008L) != 0L) {
            this.root.setVisibility(Converters.convertBooleanToViewVisibility(rootVisible));
        }
        if ((dirtyFlags & 0x60000020L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x60000800L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x60100000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x60004000L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, durationTextValue);
        }
        if ((0x60010000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.distanceText, distanceIconDrawable);
        }
        if ((0x60000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.distanceText, distanceTextValue);
        }
        // The listeners and the details visibility share the 0x60000000 mask with their plain
        // reads above.
        if ((dirtyFlags & 0x60000000L) != 0L) {
            this.timeText.setOnClickListener(timeClickListener);
            this.detailsContainer.setVisibility(Converters.convertBooleanToViewVisibility(detailsVisible));
            this.arrivalText.setOnClickListener(arrivalClickListener);
            this.noteText.setOnClickListener(noteClickListener);
        }
        // Items visibility belongs to the vehicle group, so a new vehicle applies it again.
        if ((0x62800000L & dirtyFlags) != 0L) {
            this.alertsList.setVisibility(Converters.convertBooleanToViewVisibility(itemsVisible));
        }
        // Only a full invalidate reaches this block; setSegment does not. The click handlers look
        // up segmentViewModel when clicked, so a new segment needs no new listeners. Orientation 0
        // is horizontal, not reversed.
        if ((0x40000000L & dirtyFlags) != 0L) {
            BindingRecyclerViewAdapters.setLayoutManager(this.alertsList, LayoutManagers.linear(0, false));
            this.primaryActionText.setOnClickListener(this.firstActionListener);
            this.secondaryActionButton.setOnClickListener(this.secondActionListener);
            this.tertiaryActionButton.setOnClickListener(this.thirdActionListener);
        }
        if ((0x62000001L & dirtyFlags) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.alertsList, itemBinding, items, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // bookingState is null when the segment, its field or the field's value is null, and it is
        // passed on as is.
        if ((0x61000000L & dirtyFlags) != 0L) {
            QuickBookingBinder.bindBookingState(this.containerLayout, bookingState);
        }
        // This only hands over the value. The included binding applies it when executeBindingsOn
        // runs at the end.
        if ((0x60000100L & dirtyFlags) != 0L) {
            this.successQuickBookingBinding.setViewModel(quickBooking);
        }
        if ((0x68000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryActionButton, secondaryActionTextValue);
        }
        if ((dirtyFlags & 0x60000004L) != 0L) {
            this.tertiaryActionButton.setVisibility(Converters.convertBooleanToViewVisibility(tertiaryActionVisible));
        }
        if ((0x62080000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.priceText, priceBackgroundDrawable);
        }
        if ((0x62001000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.priceText, priceIconDrawable);
            TextViewBindingAdapter.setDrawableStart(this.priceText, priceIconDrawable);
        }
        if ((0x62000400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
        }
        if ((0x62000010L & dirtyFlags) != 0L) {
            this.priceText.setTextColor(priceColor);
        }
        if ((0x62000080L & dirtyFlags) != 0L) {
            this.priceText.setVisibility(Converters.convertBooleanToViewVisibility(priceVisible));
        }
        // until the safety info stub is inflated only its placeholder visibility can be set
        if ((0x60000200L & dirtyFlags) != 0L && !this.endBadge.isInflated()) {
            this.endBadge.getRoot().setVisibility(Converters.convertBooleanToViewVisibility(safetyInfoVisible));
        }
        // After the stub is inflated, safetyInfoVisible is no longer applied here; only the
        // segment variable of the inner binding is updated.
        if ((0x60020000L & dirtyFlags) != 0L && this.endBadge.isInflated()) {
            this.endBadge.getBinding().setVariable(BR.segment, safetyInfo);
        }
        if ((0x60002000L & dirtyFlags) != 0L) {
            this.badgeRow.setVisibility(Converters.convertBooleanToViewVisibility(badgeRowVisible));
        }
        if ((0x60200000L & dirtyFlags) != 0L) {
            this.arrivalText.setVisibility(Converters.convertBooleanToViewVisibility(arrivalVisible));
        }
        if ((0x60400000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.departureText, departureTextValue);
        }
        if ((0x70000000L & dirtyFlags) != 0L) {
            this.departureText.setVisibility(Converters.convertBooleanToViewVisibility(departureVisible));
        }
        if ((dirtyFlags & 0x60000002L) != 0L) {
            TextViewBindingAdapter.setText(this.lineText, lineTextValue);
        }
        if ((0x60040000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.noteText, noteTextValue);
        }
        if ((0x64000000L & dirtyFlags) != 0L) {
            this.noteText.setVisibility(Converters.convertBooleanToViewVisibility(noteVisible));
        }
        if ((dirtyFlags & 0x60008000L) != 0L) {
            this.extraText.setVisibility(Converters.convertBooleanToViewVisibility(extraVisible));
        }
        // The included and stub bindings run after this binding's own setters, so they see the
        // quickBooking and safetyInfo values set in this same pass. A stub that is not yet
        // inflated has no binding and is skipped.
        executeBindingsOn(successQuickBookingBinding);
        if (startBadge.getBinding() != null) {
            executeBindingsOn(startBadge.getBinding());
        }
        if (this.endBadge.getBinding() != null) {
            executeBindingsOn(this.endBadge.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The segment is read at click time. If no segment is set, the click does nothing.
                SegmentDetailsViewModel segmentViewModel = this.segmentViewModel;
                boolean segmentViewModelBoolean = false;
                segmentViewModelBoolean = (null != segmentViewModel ? true : false);
                if(segmentViewModelBoolean){
                    segmentViewModel.onPrimaryActionClick();
                }
                break;
            }
            case 2: {
                SegmentDetailsViewModel segmentViewModel = this.segmentViewModel;
                boolean segmentViewModelBoolean = false;
                segmentViewModelBoolean = (null != segmentViewModel ? true : false);
                if(segmentViewModelBoolean){
                    segmentViewModel.onSecondaryActionClick();
                }
                break;
            }
            case 3: {
                SegmentDetailsViewModel segmentViewModel = this.segmentViewModel;
                boolean segmentViewModelBoolean = false;
                segmentViewModelBoolean = (null != segmentViewModel ? true : false);
                if(segmentViewModelBoolean){
                    segmentViewModel.onTertiaryActionClick();
                }
                break;
            }
        }
    }
}
