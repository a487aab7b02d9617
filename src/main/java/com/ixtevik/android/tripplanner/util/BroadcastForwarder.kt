/*
 * A BroadcastReceiver that pushes every non-null received Intent into an Rx emitter, so broadcasts
 * can feed an Observable.
 */
package com.ixtevik.android.tripplanner.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import rx.Emitter

class BroadcastForwarder(private val emitter: Emitter<Intent>): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            emitter.onNext(intent)
        }
    }
}
