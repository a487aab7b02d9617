/*
 * Declares injection of dependencies into a ServiceStopMapFragment.
 */
package com.ixtevik.android.tripplanner.module

import elrilin.tripgo.servicedetails.ServiceStopMapFragment

interface ServiceStopMapComponent {

    fun inject(target: ServiceStopMapFragment)

}
