/*
 * Context helpers. One builds an intent that opens this app's system details settings in a new
 * task; the other reports whether the active network is connected or connecting.
 */
package com.ixtevik.android.tripplanner.coreutils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings

fun Context.viewAppDetailsSettingsIntent(): Intent {
  return Intent(
      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
      Uri.fromParts("package", packageName, null))
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

fun Context.isNetworkConnected(): Boolean {
  val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val activeNetwork = cm.activeNetworkInfo
  // With no active network the result is false.
  return activeNetwork?.isConnectedOrConnecting == true
}
