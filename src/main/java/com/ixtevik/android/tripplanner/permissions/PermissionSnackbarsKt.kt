@file:JvmName("PermissionSnackbarsKt")

package com.ixtevik.android.tripplanner.permissions

import android.app.Activity
import android.view.View
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.viewAppDetailsSettingsIntent
import com.google.android.material.snackbar.Snackbar

/**
 * android.R.id.content is the container of the activity's content view, which anchors the
 * Snackbar.
 */
internal fun Activity.findContentLayout(): View = this.findViewById<View>(android.R.id.content)!!

/**
 * Returns a callback that shows a [Snackbar] with an action
 * that opens the app's settings.
 */
internal fun Activity.neverAskAgainDenialAction(message: String): () -> Unit = {
  Snackbar.make(findContentLayout(), message, Snackbar.LENGTH_LONG)
      .setAction(R.string.settings) {
        // Opens the app details settings screen, where a permission can still be granted after a
        // never-ask-again denial.
        startActivity(viewAppDetailsSettingsIntent())
      }
      .show()
}
