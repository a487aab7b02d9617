/*
 * Extension reporting whether an ActivityResult's result code equals Activity.RESULT_OK.
 */
package com.ixtevik.android.tripplanner.settings

import android.app.Activity

val ActivityResult.isOk: Boolean
    get() = resultCode == Activity.RESULT_OK
