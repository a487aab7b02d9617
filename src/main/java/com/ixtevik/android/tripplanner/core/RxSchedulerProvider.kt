/*
 * Implements SchedulerProvider with Android's main-thread scheduler and RxJava's io and
 * computation schedulers, looked up once at construction so each call returns the same instance.
 */
package com.ixtevik.android.tripplanner.core

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import elrilin.tripgo.scheduling.SchedulerProvider

class RxSchedulerProvider : SchedulerProvider {
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val ioScheduler: Scheduler = Schedulers.io()
    private val computationScheduler: Scheduler = Schedulers.computation()

    override fun mainThread() = mainThreadScheduler

    override fun io() = ioScheduler

    override fun computation() = computationScheduler
}
