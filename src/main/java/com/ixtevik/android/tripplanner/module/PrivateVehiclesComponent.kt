/*
 * Declares injection of dependencies into a PrivateVehiclesFragment instance.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment

interface PrivateVehiclesComponent {

    fun inject(target: PrivateVehiclesFragment)
}
