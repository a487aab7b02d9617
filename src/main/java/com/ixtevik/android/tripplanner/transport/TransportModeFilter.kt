/*
 * Returns a region's transit modes minus those stored as not included. Every stored inclusion
 * state is read synchronously, the two Func1 objects keep the excluded entries and map them to
 * ids, and region modes with those ids are dropped.
 */
package com.ixtevik.android.tripplanner.transport

import com.elrilin.android.tripkit.TransitModeFilter
import com.elrilin.android.tripkit.tsp.RegionInfo
import rx.functions.Func1
import elrilin.tripgo.repository.IsTransitModeIncluded
import elrilin.tripgo.repository.TransitModeIncludedSource
import elrilin.tripkit.routing.ModeInfo

class TransportModeFilter(
    private val isTransitModeIncludedRepository: TransitModeIncludedSource
): TransitModeFilter {
  override fun filterModes(regionInfo: RegionInfo): List<ModeInfo> {
    // This blocks the calling thread until the state stream completes, because toList emits its
    // single list only then.
    val excludedIds = isTransitModeIncludedRepository
        .getTransitModeIncludedStates()
        .filter(ExcludedModePredicate)
        .map(ModeIdMapper)
        .toList()
        .toBlocking()
        .single()

    // A null mode list gives an empty result. Modes with no stored state are kept.
    return regionInfo.transitModes()
        .orEmpty()
        .filter { !excludedIds.contains(it.id) }
  }

  private object ExcludedModePredicate
    : Func1<IsTransitModeIncluded, Boolean> {
    override fun call(it: IsTransitModeIncluded) = !it.isIncluded
  }

  private object ModeIdMapper
    : Func1<IsTransitModeIncluded, String> {
    override fun call(it: IsTransitModeIncluded) = it.transitModeId
  }
}
