/*
 * Publishes tap events to observers, each event carrying the value getSender returns at the moment
 * notifyTap is called. Subscribers see only the taps made after they subscribe.
 */
package com.ixtevik.android.tripplanner.util

import rx.Observable
import rx.subjects.PublishSubject

class TapNotifier<TSender>(private val getSender: () -> TSender) {
    private val onTap = PublishSubject.create<TSender>()
    
    fun observeTaps(): Observable<TSender> = onTap.asObservable()
    
    fun notifyTap() {
        onTap.onNext(getSender())
    } 
    
    companion object {
        fun <TSender> create(getSender: () -> TSender): TapNotifier<TSender> = TapNotifier(getSender)
    }
}
