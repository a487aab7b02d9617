/*
 * Contract for injecting dependencies into a LaunchActivity instance.
 */
package com.ixtevik.android.tripplanner.launch

interface LaunchActivityInjector {

    fun inject(activity: LaunchActivity)

}
