/*
 * Declares injection of dependencies into a DisplayLocationMapFragment.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment

interface DisplayLocationMapComponent {
    fun inject(target: DisplayLocationMapFragment)
}
