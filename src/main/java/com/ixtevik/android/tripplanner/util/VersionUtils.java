package com.ixtevik.android.tripplanner.util;

import android.os.Build;

public class VersionUtils {
  /**
   * True when the device's API level is api or higher. isAtLeastApi(11) is false on API 10.
   */
  public static boolean isAtLeastApi(int api) {
    return Build.VERSION.SDK_INT >= api;
  }
}
