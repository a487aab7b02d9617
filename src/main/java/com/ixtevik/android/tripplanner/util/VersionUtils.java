package com.ixtevik.android.tripplanner.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class VersionUtils {
  /**
   * True when the device's API level is api or higher. isAtLeastApi(11) is false on API 10.
   */
  public static boolean isAtLeastApi(int api) {
    return Build.VERSION.SDK_INT >= api;
  }

  /**
   * The app's version code, or 0 when the package manager does not know the app.
   */
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }
}
