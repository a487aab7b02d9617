/*
 * Declares injection into the service map pager activity and into each ServiceStopView.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.view.ServiceStopView
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity

interface ServiceMapComponent {

    fun injectPagerActivity(target: ServiceMapPagerActivity)
    fun inject(target: ServiceStopView)

}
