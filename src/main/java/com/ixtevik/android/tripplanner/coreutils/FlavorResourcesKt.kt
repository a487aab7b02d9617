/*
 * Formats a string resource, passing the flavor_name string as its first format argument.
 */
package com.ixtevik.android.tripplanner.coreutils

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixtevik.android.tripplanner.R

fun Resources.getStringWithFixedFlavorName(@StringRes stringRes: Int): String {
  return this.getString(stringRes, this.getString(R.string.flavor_name))
}
