/*
 * Opens the PagePreferences file in private mode (0) and wraps it in a LastPositionStore.
 */
package com.ixtevik.android.tripplanner.main

import android.content.Context

class LastPositionStoreFactory {
    fun createLastPositionStore(context: Context): LastPositionStore {
        val pagePreferences = context.getSharedPreferences("PagePreferences", 0)
        return LastPositionStore(pagePreferences)
    }
}
