/*
 * Binds a VehicleViewModel (stopState) to a title TextView and a horizontal RecyclerView of
 * DrawableIcon items. Each observable taken from the model is registered in a local slot (0–6)
 * through updateRegistration, and its change handler sets the matching dirty bit (0x1–0x40).
 * Setting stopState sets 0x80, and invalidateAll sets 0x100. executeBindings copies and clears the
 * bits, reads only the observables whose masks are hit, and then writes only the affected view
 * properties. The visibility of the title and of the list goes through a null check on stopState
 * that uses branch bits 0x200–0x1000, and those bits live only in the local copy.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.coreui.Converters;

public class TimetableListBinding extends TimetableOccupancyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public TimetableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
    // The root views arrive as an array, and their bound views are collected into two slots: index
    // 0 is the RecyclerView and index 1 is the title TextView.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private TimetableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Seven local field slots are reserved, one for each observable registered in executeBindings
    // (ids 0–6).
    super(bindingComponent, roots[0], 7
        , (RecyclerView) bindings[0]
        , (TextView) bindings[1]
        );
    this.timetableList.setTag(null);
    this.titleView.setTag(null);
    setRootTag(roots);
    // The initializer left every flag set, and invalidateAll replaces that with 0x100. Every mask
    // in executeBindings includes 0x100, so the first pass binds everything, including the layout
    // manager, which is set only once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning the bit instead of OR-ing it in is enough, because 0x100 alone selects every
        // binding step.
        mDirtyFlags = 0x100L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.stopState is accepted. Other ids return false and leave the binding as it is.
    if (BR.stopState == variableId) {
      setStopState((com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStopState(com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel stopState) {
    // Bit 0x80 is in every per-view mask, so a new model refreshes every view. The exception is
    // the layout manager, which is set only on 0x100.
    this.stopState = stopState;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(com.ixtevik.android.tripplanner.BR.stopState);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateRegistration calls in executeBindings: 0 is summaryText, 1
    // occupancyIcon, 2 hasComponents, 3 headerText, 4 headerIcon, 5 showSwitch and 6 the item
    // list. Returning true makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeIconDrawable((androidx.databinding.ObservableField<Drawable>) object, fieldId);
      case 2 :
        return onChangeStopState((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeBadgeIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
      case 5 :
        return onChangeRouteVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeRoutes((androidx.databinding.ObservableList<com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler marks its bit only for BR._all, the id that a whole-value change arrives with. A
   * notification for any other property id returns false and changes nothing.
   */
  private boolean onChangeIndex(androidx.databinding.ObservableInt colorField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIconDrawable(androidx.databinding.ObservableField<Drawable> iconField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStopState(androidx.databinding.ObservableBoolean visibleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleText(androidx.databinding.ObservableField<String> textField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBadgeIcon(androidx.databinding.ObservableField<Drawable> iconField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRouteVisible(androidx.databinding.ObservableBoolean visibleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * A change to the list's contents also lands here, and marking 0x40 makes the setAdapter step
   * run again on the next pass.
   */
  private boolean onChangeRoutes(androidx.databinding.ObservableList<com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon> routes, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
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
      // Copying and clearing under the lock means a change that arrives during the pass sets fresh
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel stopState = this.stopState;
    androidx.databinding.ObservableInt summaryColorObservableField = null;
    int summaryColorObservableFieldAndroidDatabindingObservableFallbackInt0 = 0;
    androidx.databinding.ObservableField<Drawable> iconDrawableObservableField = null;
    Drawable iconDrawableObservableFieldAndroidGraphicsDrawableDrawableNull = null;
    androidx.databinding.ObservableField<String> titleTextObservableField = null;
    String titleTextObservableFieldJavaLangString = null;
    androidx.databinding.ObservableField<Drawable> badgeIconObservableField = null;
    Drawable badgeIconObservableFieldAndroidGraphicsDrawableDrawableNull = null;
    androidx.databinding.ObservableList routesObservableList = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding occupancyListItemBinding = null;
    boolean stopStateJavaLangObjectNull = false;
    androidx.databinding.ObservableBoolean titleVisibleObservableField = null;
    boolean stopStateTitleVisibleAndroidDatabindingObservableFallbackObservableBoolean = false;
    androidx.databinding.ObservableBoolean routeVisibleObservableField = null;
    boolean routeVisibleObservableFieldAndroidDatabindingObservableFallbackObservableBooleanTrue = false;

    // 0x1ff is the union of every input bit, so a pass with none of them set skips all the model
    // reads.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Mask 0x181 is summaryText's own bit plus a new model (0x80) or a full refresh (0x100).
        // The blocks below follow the same pattern, each with its own bit.
        if ((dirtyFlags & 0x181L) != 0) {

                if (stopState != null) {
                    // read stopState.summaryText
                    summaryColorObservableField = stopState.getSummaryText();
                }
                // Registration runs even when the field is null, so the slot always follows the
                // current model and no longer reports changes from the previous model's field.
                updateRegistration(0, summaryColorObservableField);


                // A null model or field leaves the text color at 0.
                if (summaryColorObservableField != null) {
                    // read stopState.summaryText.get()
                    summaryColorObservableFieldAndroidDatabindingObservableFallbackInt0 = summaryColorObservableField.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (stopState != null) {
                    // read stopState.occupancyIcon
                    iconDrawableObservableField = stopState.getOccupancyIcon();
                }
                updateRegistration(1, iconDrawableObservableField);


                if (iconDrawableObservableField != null) {
                    // read stopState.occupancyIcon.get()
                    iconDrawableObservableFieldAndroidGraphicsDrawableDrawableNull = iconDrawableObservableField.get();
                }
        }
        // The item binding and the list are read together for one setAdapter call. Only the list
        // is observed (slot 6), so a different item binding is picked up only with a new model or
        // a full refresh.
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (stopState != null) {
                    // read stopState.itemBinding
                    occupancyListItemBinding = stopState.getItemBinding();
                    // read stopState.routes
                    routesObservableList = stopState.getItems();
                }
                updateRegistration(6, routesObservableList);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (stopState != null) {
                    // read stopState.headerText
                    titleTextObservableField = stopState.getHeaderText();
                }
                updateRegistration(3, titleTextObservableField);


                if (titleTextObservableField != null) {
                    // read stopState.headerText.get()
                    titleTextObservableFieldJavaLangString = titleTextObservableField.get();
                }
        }
        // Mask 0x1a4 covers both visibility inputs, hasComponents (0x4) and showSwitch (0x20),
        // together with 0x80 and 0x100. The null check decides which branch bit each input gets.
        if ((dirtyFlags & 0x1a4L) != 0) {

                // read stopState != null
                stopStateJavaLangObjectNull = (stopState) != (null);
            // 0x400 means hasComponents is read below, and 0x200 marks the null-model case.
            // Example: setting a non-null model gives 0x80, which hits 0x184, so 0x400 is added
            // and slot 2 is read.
            if((dirtyFlags & 0x184L) != 0) {
                if(stopStateJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // showSwitch is split the same way: 0x1000 means it is read, and 0x800 marks the null
            // case.
            if((dirtyFlags & 0x1a0L) != 0) {
                if(stopStateJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (stopState != null) {
                    // read stopState.headerIcon
                    badgeIconObservableField = stopState.getHeaderIcon();
                }
                updateRegistration(4, badgeIconObservableField);


                if (badgeIconObservableField != null) {
                    // read stopState.headerIcon.get()
                    badgeIconObservableFieldAndroidGraphicsDrawableDrawableNull = badgeIconObservableField.get();
                }
        }
    }
    // This block is reached only through branch bit 0x400, so hasComponents is read only when its
    // inputs changed and stopState is non-null.
    if ((dirtyFlags & 0x400L) != 0) {

            if (stopState != null) {
                // read stopState.titleVisible
                titleVisibleObservableField = stopState.getHasComponents();
            }
            updateRegistration(2, titleVisibleObservableField);


            if (titleVisibleObservableField != null) {
                // read stopState.titleVisible.get()
                stopStateTitleVisibleAndroidDatabindingObservableFallbackObservableBoolean = titleVisibleObservableField.get();
            }
    }
    if ((dirtyFlags & 0x1000L) != 0) {

            if (stopState != null) {
                // read stopState.routeVisible
                routeVisibleObservableField = stopState.getShowSwitch();
            }
            updateRegistration(5, routeVisibleObservableField);


            if (routeVisibleObservableField != null) {
                // read stopState.routeVisible.get()
                routeVisibleObservableFieldAndroidDatabindingObservableFallbackObservableBooleanTrue = routeVisibleObservableField.get();
            }
    }

    // read stopState != null ? stopState.titleVisible.get() : false
    long titleVisibleDirty = dirtyFlags & 0x184L;
    // The value is forced to false when the model is null, or when the title's visibility inputs
    // did not change (in that case it is not used). Example: a null model with 0x80 gives
    // titleVisibleDirty 0x80 and a value of false, which is converted for the title below.
    if (titleVisibleDirty == 0 || !stopStateJavaLangObjectNull) {
        stopStateTitleVisibleAndroidDatabindingObservableFallbackObservableBoolean = false;
    }
    // read stopState != null ? stopState.routeVisible.get() : false
    long routeVisibleDirty = dirtyFlags & 0x1a0L;
    // The same rule applies to the list: a null model yields false, and an unchanged input leaves
    // the value unused.
    if (routeVisibleDirty == 0 || !stopStateJavaLangObjectNull) {
        routeVisibleObservableFieldAndroidDatabindingObservableFallbackObservableBooleanTrue = false;
    }
    // batch finished

    if (routeVisibleDirty != 0) {

        // The list's visibility follows showSwitch through the same converter that the title uses.
        this.timetableList.setVisibility(Converters.convertBooleanToViewVisibility(routeVisibleObservableFieldAndroidDatabindingObservableFallbackObservableBooleanTrue));
    }
    if ((dirtyFlags & 0x100L) != 0) {

        // This runs only on a full refresh. The list gets a horizontal (orientation 0),
        // non-reversed linear layout manager once, not on every model change.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.timetableList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(0, false));
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        // The item binding and the list come from the same read above, so both are null when
        // stopState is null.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.timetableList, occupancyListItemBinding, routesObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        // The occupancyIcon drawable becomes the title's background, not a compound drawable.
        ViewBindingAdapter.setBackground(this.titleView, iconDrawableObservableFieldAndroidGraphicsDrawableDrawableNull);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        // The headerIcon drawable goes at the start of the title.
        TextViewBindingAdapter.setDrawableStart(this.titleView, badgeIconObservableFieldAndroidGraphicsDrawableDrawableNull);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, titleTextObservableFieldJavaLangString);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        // The summaryText int is used directly as the title's text color.
        this.titleView.setTextColor(summaryColorObservableFieldAndroidDatabindingObservableFallbackInt0);
    }
    if (titleVisibleDirty != 0) {

        this.titleView.setVisibility(Converters.convertBooleanToViewVisibility(stopStateTitleVisibleAndroidDatabindingObservableFallbackObservableBoolean));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
