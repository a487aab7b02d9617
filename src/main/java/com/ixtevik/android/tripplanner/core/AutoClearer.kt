/*
 * Gives subclasses two ways to tie Rx work to a single clear() call: wrapped observables end at
 * the next clear signal, and added subscriptions are collected and unsubscribed together.
 */
package com.ixtevik.android.tripplanner.core

import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 *  AutoClearer provides a mechanism to clear subscriptions.
 */
abstract class AutoClearer {
    private val clearRelay = PublishRelay.create<Unit>()
    private val compositeSubscription by lazy {  CompositeSubscription() }

    /**
     * PublishRelay keeps no past value, so a stream wrapped after a clear() keeps running until
     * the next clear().
     */
    fun <T> Observable<T>.autoClear(): Observable<T> = takeUntil(clearRelay)

    fun Subscription.autoClear() {
        compositeSubscription.add(this)
    }

    open fun clear() {
        clearRelay.call(Unit)
        compositeSubscription.clear()
    }
}
