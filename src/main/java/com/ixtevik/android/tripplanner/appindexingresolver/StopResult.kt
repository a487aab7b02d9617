/*
 * A resolver outcome carrying a ScheduledStop; equality compares the wrapped stop.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import com.elrilin.android.common.model.ScheduledStop

data class StopResult(val stop: ScheduledStop) : ResolverResult()
