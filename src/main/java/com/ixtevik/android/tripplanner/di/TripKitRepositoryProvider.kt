package com.ixtevik.android.tripplanner.di

import elrilin.tripkit.android.e_2
import elrilin.tripkit.inject.d_2

class TripKitRepositoryProvider {

    /**
     * Each call walks the chained lookups again; nothing is cached here.
     */
    fun getTripKitRepository(): d_2 {
        return e_2.k().j().b()
    }
}
