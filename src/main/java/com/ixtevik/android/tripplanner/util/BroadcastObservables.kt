/*
 * Turns broadcasts matching a filter into an Observable. Each subscription registers its own
 * receiver and unregisters it on unsubscribe, and buffers intents that arrive faster than they are
 * consumed.
 */
package com.ixtevik.android.tripplanner.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import rx.Emitter
import rx.Observable

fun Context.onReceive(intentFilter: IntentFilter): Observable<Intent> = 
    Observable.create<Intent>({ 
        emitter -> 
            val broadcastReceiver = BroadcastForwarder(emitter)
            registerReceiver(broadcastReceiver, intentFilter)
            emitter.setCancellation { unregisterReceiver(broadcastReceiver) }
    }, Emitter.BackpressureMode.BUFFER)
