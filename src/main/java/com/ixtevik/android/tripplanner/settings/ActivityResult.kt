/*
 * Holds the request code, result code and optional data intent of a finished activity.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.Intent

class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
