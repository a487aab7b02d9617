/*
 * Sets the activity's accessManager field; DaggerAccessComponent calls it during onAccess.
 */
package com.ixtevik.android.tripplanner.optusaccess;

public final class AccessActivityInjector {
  public static void injectAccessManager(AccessActivity activity, AccessManager accessManager) {
    activity.accessManager = accessManager;
  }
}
