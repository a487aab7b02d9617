/*
 * Wraps a list of realtime alerts and turns a null input into an empty list.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.elrilin.android.common.model.RealtimeAlert

class RealtimeAlertList private constructor(val alerts: List<RealtimeAlert>) {

    companion object {
        @JvmStatic
        fun of(alerts: List<RealtimeAlert>?) = RealtimeAlertList(alerts ?: emptyList())
    }
}
