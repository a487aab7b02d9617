package com.ixtevik.android.tripplanner.di

import elrilin.tripkit.inject.FullDatePrinter

class TripKitRepositoryProvider {

    /**
     * Each call gives a new printer; nothing is cached here.
     */
    fun getTripKitRepository(): FullDatePrinter {
        return FullDatePrinter()
    }
}
