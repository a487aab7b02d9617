/*
 * Lists three result values, one success and two failure kinds, for callers to branch on.
 */
package com.ixtevik.android.tripplanner.commonintents

enum class IntentResult {
    Success,
    LocationNotFound,
    StrangeError
}
