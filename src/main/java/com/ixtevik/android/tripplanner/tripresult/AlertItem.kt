/*
 * Wraps one realtime alert as an item.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.elrilin.android.common.model.RealtimeAlert

class AlertItem(val alert: RealtimeAlert)
