package com.ixtevik.android.tripplanner.smsbusalerts

/**
 * Declares injection into SmsBusAlertActivity, which is itself built through SmsBusAlertComponent.
 */
interface SmsBusAlertComponent2 {
    fun inject(activity: SmsBusAlertActivity)
}
