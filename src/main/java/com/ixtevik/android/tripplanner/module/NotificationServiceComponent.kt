/*
 * Declares injection into a NotificationService; the parameter type admits null.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.service.NotificationService

interface NotificationServiceComponent {

    fun inject(target: NotificationService?)

}
