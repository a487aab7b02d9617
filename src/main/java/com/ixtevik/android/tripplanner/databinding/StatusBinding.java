/*
 * Abstract binding base that holds a ModeItem statusState for subclasses and adds no views,
 * setters or binding steps.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {

  protected com.ixtevik.android.tripplanner.mapsupport.ModeItem statusState;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
