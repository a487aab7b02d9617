package com.ixtevik.android.tripplanner.transport

import com.elrilin.android.tripkit.bd
import elrilin.tripgo.repository.TransitModeIncludedSource

class TransportModeFilterFactory {
  /**
   * Callers get the filter only as bd, so they depend on that type alone.
   */
  fun createTransportModeFilter(isTransitModeIncludedRepository: TransitModeIncludedSource): bd {
    return TransportModeFilter(isTransitModeIncludedRepository)
  }
}
