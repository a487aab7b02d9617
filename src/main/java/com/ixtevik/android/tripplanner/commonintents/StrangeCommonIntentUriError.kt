/*
 * Carries the unhandled URI, which may be null, and puts it in the message.
 */
package com.ixtevik.android.tripplanner.commonintents

import android.net.Uri

data class StrangeCommonIntentUriError(
    private val uri: Uri?
)  : IllegalStateException("Strange uri: $uri")
