/*
 * An implementation supplies an SmsBusAlertActivity's dependencies when it is handed the activity
 * through inject.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

/**
 * Declares injection into SmsBusAlertActivity, which is itself built through SmsBusAlertComponent.
 */
interface SmsBusAlertComponent {
    fun inject(activity: SmsBusAlertActivity)
}
