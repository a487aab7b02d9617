/*
 * Builds two strings for reports: the app's version name and a one-line description of the device.
 */
package com.ixtevik.android.tripplanner.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What a feedback or problem report tells about the app and the device it runs on.
 */
public class DiagnosticsUtils {
  /** The app's version name, or "unknown" when the package manager does not know the app. */
  public static String getAppVersion(Context context) {
    try {
      // Flags 0 asks for no extra package details, since only versionName is read.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "unknown";
    }
  }

  /** The device's maker, model and Android release with its API level. */
  public static String getDiagnostics() {
    // A device on Android 10 at API 29, for example, gives "Maker Model, Android 10 (API 29)".
    return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
  }
}
