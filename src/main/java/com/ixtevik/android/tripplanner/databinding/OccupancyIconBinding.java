/*
 * Binds one DrawableIcon to a single ImageView. The icon's drawable becomes the image, and its
 * getIconRes() value becomes the tint. Setting the item through setVariable or setOccupancyState
 * marks bit 0x1 dirty and requests a rebind, and invalidateAll marks 0x2. executeBindings reacts
 * to either bit (mask 0x3) by copying and clearing the flags under the lock before it touches the
 * view. Nothing inside the item is observed, so a change within a DrawableIcon shows only after
 * the item is set again.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;

public class OccupancyIconBinding extends OccupancyItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ImageView iconView;

  public OccupancyIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The layout has no includes and no id-only views, so mapBindings collects a single slot, and
    // that slot holds the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private OccupancyIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.iconView = (ImageView) bindings[0];
    this.iconView.setTag(null);
    setRootTag(root);
    // The field initializer left every flag set. invalidateAll replaces that with 0x2, which still
    // hits the 0x3 mask, so the first pass binds the view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any other variable id leaves the binding unchanged and returns false. A value of another
    // type fails the cast with ClassCastException.
    if (BR.item == variableId) {
      setOccupancyState((com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOccupancyState(com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon occupancyState) {
    this.occupancyState = occupancyState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ixtevik.android.tripplanner.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered here, so a field change never marks anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon occupancyState = this.occupancyState;
    int occupancyStateColorInt0 = 0;
    Drawable occupancyStateDrawableDrawableNull = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the image is set to null and the tint value stays 0.
                if (occupancyState != null) {
                    // read occupancyState.drawable
                    occupancyStateDrawableDrawableNull = occupancyState.getDrawable();
                    // read occupancyState.iconRes
                    occupancyStateColorInt0 = occupancyState.getIconRes();
                }
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.iconView, occupancyStateDrawableDrawableNull);
        // setImageTintList exists only from API 21, so older builds set the drawable and skip the
        // tint.
        if (getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(Converters.convertColorToColorStateList(occupancyStateColorInt0));
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
