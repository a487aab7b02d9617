package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.BaseApp;

/**
 * Static form of the component's default inject(Object), forwarding to inject(BaseApp).
 */
public final class AppComponent$_CC {
  /**
   * A non-BaseApp argument throws ClassCastException before inject(BaseApp) runs.
   */
  public static void $default$inject(AppComponent _this, Object application) {
    _this.inject((BaseApp) application);
  }
}
