package com.ixtevik.android.tripplanner.transport

import com.elrilin.android.tripkit.TransitModeFilter
import elrilin.tripgo.repository.TransitModeIncludedSource

class TransportModeFilterFactory {
  /**
   * Callers get the filter only as TransitModeFilter, so they depend on that type alone.
   */
  fun createTransportModeFilter(isTransitModeIncludedRepository: TransitModeIncludedSource): TransitModeFilter {
    return TransportModeFilter(isTransitModeIncludedRepository)
  }
}
