/*
 * Declares injection into a SingleHitRealTimeCheckService; the parameter may be null.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckService

interface SingleHitCheckComponent {

    fun inject(target: SingleHitRealTimeCheckService?)

}
