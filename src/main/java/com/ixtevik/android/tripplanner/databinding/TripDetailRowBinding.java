/*
 * Binds one trip detail row from three models. A WheelchairViewModel (occupancy) drives the action
 * icon, the title text, the title color and the occupancy layout's visibility. An AlertsViewModel
 * (status) drives the action text, the service layout's visibility and the click on timeText. A
 * VehicleViewModel (tripDetailsMode) is forwarded to an included timetable_occupancy binding.
 * Observables from the models sit in slots 0–5 with dirty bits 0x1–0x20; the three setters set
 * 0x40, 0x80 and 0x100, and invalidateAll sets 0x200. The included binding is invalidated, checked
 * for pending work, given the lifecycle owner and executed together with this one.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;

public class TripDetailRowBinding extends TimetableEntryBinding2
    implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eighteen binding slots. The view in slot 1 contains the included
    // timetable_occupancy layout, whose binding takes slot 8. The ids below claim slots 9–17 for
    // views that are located only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1,
            new String[] {"timetable_occupancy"},
            new int[] {8},
            new int[] {R.layout.timetable_occupancy});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconContainerView, 9);
    sViewsWithIds.put(R.id.iconView, 10);
    sViewsWithIds.put(R.id.serviceAlertView, 11);
    sViewsWithIds.put(R.id.serviceColorView, 12);
    sViewsWithIds.put(R.id.countDownTimeTextView, 13);
    sViewsWithIds.put(R.id.primaryTextView, 14);
    sViewsWithIds.put(R.id.secondaryTextView, 15);
    sViewsWithIds.put(R.id.tertiaryTextView, 16);
    sViewsWithIds.put(R.id.alertIcon, 17);
  }
  // views
  private final LinearLayout rootLayout;
  private final TimetableOccupancyBinding timetableBinding;
  private final LinearLayout occupancyLayout;
  private final TextView titleView;
  private final RelativeLayout serviceLayout;
  // listeners
  private final android.view.View.OnClickListener clickListener;

  public TripDetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private TripDetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six local field slots are reserved, one for each observable registered in executeBindings.
    // The views are positional arguments of the parent constructor, so their order must match its
    // parameter list.
    super(bindingComponent, root, 6
        , (ImageView) bindings[17]
        , (TextView) bindings[13]
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[11]
        , (View) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[6]
        , (ImageView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timetableBinding = (com.ixtevik.android.tripplanner.databinding.TimetableOccupancyBinding) bindings[8];
    // Registering the included binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.timetableBinding);
    this.occupancyLayout = (LinearLayout) bindings[2];
    this.occupancyLayout.setTag(null);
    this.titleView = (TextView) bindings[4];
    this.titleView.setTag(null);
    this.serviceLayout = (RelativeLayout) bindings[5];
    this.serviceLayout.setTag(null);
    this.timeText.setTag(null);
    this.actionContainer.setTag(null);
    this.actionText.setTag(null);
    this.actionIcon.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
    // 0x200 is in every mask of executeBindings, so the first pass binds all views and attaches
    // the click listener. The listener was created with callback id 1, which onClick receives but
    // does not branch on.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    // The included binding is invalidated as well, so a full refresh also reaches its views.
    timetableBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the included binding also counts as pending here.
    if (timetableBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Three variable ids are accepted, and any other id returns false.
    if (BR.occupancy == variableId) {
      setOccupancyModel((com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel) variable);
    }
    else if (BR.tripDetailsMode == variableId) {
      setTripDetailsMode((com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel) variable);
    }
    else if (BR.status == variableId) {
      setStatusModel((com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOccupancyModel(com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel OccupancyModel) {
    // 0x40 selects every occupancy read and write: the icon, the text color, the indicator
    // visibility and the title.
    this.mOccupancy = OccupancyModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(com.ixtevik.android.tripplanner.BR.occupancy);
    super.requestRebind();
  }
  @Override
  public void setTripDetailsMode(com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel tripDetailsMode) {
    // 0x80 only forwards the model to the included binding. This binding reads nothing from it.
    this.mTripDetailsMode = tripDetailsMode;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(com.ixtevik.android.tripplanner.BR.tripDetailsMode);
    super.requestRebind();
  }
  @Override
  public void setStatusModel(com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel StatusModel) {
    // 0x100 refreshes the action text and the service layout's visibility.
    this.mStatus = StatusModel;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(com.ixtevik.android.tripplanner.BR.status);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so that the included binding follows the same lifecycle.
    timetableBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slots are: 0 occupancy icon, 1 status title, 2 occupancy text color, 3 occupancy
    // showIndicator, 4 occupancy title and 5 status hasAlerts. Each handler marks its bit only for
    // BR._all, and returning true asks the base class for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIconDrawable((androidx.databinding.ObservableField<Drawable>) object, fieldId);
      case 1 :
        return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeColor((androidx.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeAlertVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeSubtitleText((androidx.databinding.ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeCountdownVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIconDrawable(androidx.databinding.ObservableField<Drawable> iconField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds the status model's title, so this bit (0x2) refreshes actionText, not titleView.
   */
  private boolean onChangeTitleText(androidx.databinding.ObservableField<String> titleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColor(androidx.databinding.ObservableInt colorField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlertVisible(androidx.databinding.ObservableBoolean visibleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds the occupancy model's title, which reaches titleView through bit 0x10.
   */
  private boolean onChangeSubtitleText(androidx.databinding.ObservableField<String> subtitleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCountdownVisible(androidx.databinding.ObservableBoolean visibleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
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
      // Copying and clearing under the lock means a change that arrives during the pass sets bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<String> titleObservableField = null;
    androidx.databinding.ObservableBoolean alertVisibleObservableField = null;
    String statusTitleJava = null;
    com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel occupancyModel = mOccupancy;
    boolean statusHasAlerts = false;
    androidx.databinding.ObservableInt colorObservableField = null;
    com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel tripDetailsMode = mTripDetailsMode;
    Drawable iconObservableFieldAndroidGraphicsDrawableDrawableNull = null;
    com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel statusModel = mStatus;
    int occupancyModelTextColorAndroidDatabindingObservableFallbackInt0 = 0;
    androidx.databinding.ObservableField<Drawable> iconObservableField = null;
    androidx.databinding.ObservableField<String> subtitleObservableField = null;
    androidx.databinding.ObservableBoolean occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBoolean = null;
    String statusTitle = null;
    boolean occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBooleanTrue = false;

    // Mask 0x25d gathers the occupancy inputs (0x1, 0x4, 0x8, 0x10), the occupancy model bit 0x40
    // and the full refresh bit 0x200.
    if ((dirtyFlags & 0x25dL) != 0) {


        if ((dirtyFlags & 0x241L) != 0) {

                if (occupancyModel != null) {
                    // read occupancyModel.icon
                    iconObservableField = occupancyModel.getIcon();
                }
                // Registration runs even when the field is null, so the slot always follows the
                // current occupancy model.
                updateRegistration(0, iconObservableField);


                if (iconObservableField != null) {
                    // read occupancyModel.icon.get()
                    iconObservableFieldAndroidGraphicsDrawableDrawableNull = iconObservableField.get();
                }
        }
        if ((dirtyFlags & 0x244L) != 0) {

                if (occupancyModel != null) {
                    // read occupancyModel.textColor
                    colorObservableField = occupancyModel.getTextColor();
                }
                updateRegistration(2, colorObservableField);


                if (colorObservableField != null) {
                    // read occupancyModel.textColor.get()
                    occupancyModelTextColorAndroidDatabindingObservableFallbackInt0 = colorObservableField.get();
                }
        }
        if ((dirtyFlags & 0x248L) != 0) {

                if (occupancyModel != null) {
                    // read occupancyModel.showIndicator
                    occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBoolean = occupancyModel.getShowIndicator();
                }
                updateRegistration(3, occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBoolean);


                // With a null model or field, the value stays false and is converted into the
                // occupancy layout's visibility below.
                if (occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBoolean != null) {
                    // read occupancyModel.showIndicator.get()
                    occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBooleanTrue = occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBoolean.get();
                }
        }
        if ((dirtyFlags & 0x250L) != 0) {

                if (occupancyModel != null) {
                    // read occupancyModel.title
                    titleObservableField = occupancyModel.getTitle();
                }
                updateRegistration(4, titleObservableField);


                if (titleObservableField != null) {
                    // read occupancyModel.title.get()
                    statusTitleJava = titleObservableField.get();
                }
        }
    }
    // Mask 0x322 gathers the status inputs (0x2, 0x20), the status model bit 0x100 and 0x200.
    // Example: a change to the status title field sets 0x2, which hits only 0x302, so only
    // actionText is rewritten.
    if ((dirtyFlags & 0x322L) != 0) {


        if ((dirtyFlags & 0x302L) != 0) {

                if (statusModel != null) {
                    // read status.title
                    subtitleObservableField = statusModel.getTitle();
                }
                updateRegistration(1, subtitleObservableField);


                if (subtitleObservableField != null) {
                    // read status.title.get()
                    statusTitle = subtitleObservableField.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (statusModel != null) {
                    // read status.hasAlerts
                    alertVisibleObservableField = statusModel.getHasAlerts();
                }
                updateRegistration(5, alertVisibleObservableField);


                if (alertVisibleObservableField != null) {
                    // read status.hasAlerts.get()
                    statusHasAlerts = alertVisibleObservableField.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x280L) != 0) {

        // The model is forwarded before executeBindingsOn at the end of this pass, so the included
        // binding picks it up in the same pass.
        this.timetableBinding.setStopState(tripDetailsMode);
    }
    if ((dirtyFlags & 0x248L) != 0) {

        this.occupancyLayout.setVisibility(Converters.convertBooleanToViewVisibility(occupancyModelShowIndicatorAndroidDatabindingObservableFallbackObservableBooleanTrue));
    }
    if ((dirtyFlags & 0x250L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, statusTitleJava);
    }
    if ((dirtyFlags & 0x244L) != 0) {

        this.titleView.setTextColor(occupancyModelTextColorAndroidDatabindingObservableFallbackInt0);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        // With no status model or a null hasAlerts field, the service layout gets the false
        // visibility.
        this.serviceLayout.setVisibility(Converters.convertBooleanToViewVisibility(statusHasAlerts));
    }
    if ((dirtyFlags & 0x200L) != 0) {

        // The listener is attached only on a full refresh. It reads mStatus at click time, so a
        // new status model needs no re-attachment.
        this.timeText.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        TextViewBindingAdapter.setText(this.actionText, statusTitle);
    }
    if ((dirtyFlags & 0x241L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.actionIcon, iconObservableFieldAndroidGraphicsDrawableDrawableNull);
    }
    // Runs the included binding's pending work after this binding's own writes, including the stop
    // state forwarded above.
    executeBindingsOn(this.timetableBinding);
  }
  // callback impls
  public final void onClick(int callbackId, android.view.View callbackArg_0) {

    // localize variables for thread safety
    // status
    com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel statusModel = mStatus;
    // status != null
    boolean statusModelJavaLangObjectNull = false;

    // The status model is read at click time. With none set, the click does nothing; otherwise it
    // goes to that model's onAlertClicked.
    statusModelJavaLangObjectNull = (statusModel) != (null);
    if (statusModelJavaLangObjectNull) {

      statusModel.onAlertClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
