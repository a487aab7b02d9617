/*
 * Schedules and runs a one-off background job that deletes past routes from route storage. The
 * companion's scheduleJob wraps scheduling in a Completable on the computation scheduler, so
 * nothing is scheduled until the caller subscribes. When the dispatcher starts the job, onStartJob
 * subscribes to deletePastRoutes and reports the job finished on success or error. onStopJob
 * cancels that same subscription, which is the only state shared between start and stop.
 */
package com.ixtevik.android.tripplanner.service

import android.content.Context
import com.ixtevik.android.tripplanner.BaseApp
import com.elrilin.routepersistence.RoutePersistence
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import rx.Completable
import rx.Subscription
import rx.functions.Action0
import rx.schedulers.Schedulers

/**
 * A one-off job, scheduled with FirebaseJobDispatcher, that deletes past routes
 */
class DeletePastRoutesService : JobService() {

    /**
     * Set by onStartJob so onStopJob can cancel the running deletion; stays null until the job
     * first starts.
     */
    private var subscription: Subscription? = null

    companion object {
        fun scheduleJob(context: Context): Completable =
            Completable.fromAction(ScheduleJobAction(context)).subscribeOn(Schedulers.computation())

        private class ScheduleJobAction(private val context: Context) : Action0 {
            override fun call() {
                FirebaseJobDispatcher(GooglePlayDriver(context))
                    .let {
                        // mustSchedule throws when scheduling fails, and fromAction turns that
                        // throw into an error of the returned Completable. Replacing the current
                        // job means a second call with the same tag supersedes the pending job
                        // instead of adding another.
                        it.mustSchedule(it.newJobBuilder().setService(DeletePastRoutesService::class.java)
                            .setTag("DeletePastRoutes")
                            .setRecurring(false)
                            .setTrigger(Trigger.executionWindow(0, 3600)) // between 0 and 1 hour
                            .setReplaceCurrent(true)
                            .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                            .setConstraints(4)
                            .build())
                    }
            }
        }
    }

    override fun onStartJob(job: JobParameters): Boolean {
        // Passing false to jobFinished on both paths means a failed deletion is never rescheduled
        // by the dispatcher.
        subscription = (BaseApp.getComponent()
            .tripGroupRepository() as RoutePersistence)
            .deletePastRoutes()
            .subscribe({ jobFinished(job, false) }, { jobFinished(job, false) })
        // True tells the dispatcher the work goes on asynchronously until jobFinished is called.
        return true
    }

    /**
     * Returns true, asking for a retry, only when a deletion was still running and got cancelled
     * here. It returns false if the job never started or the subscription had already ended.
     */
    override fun onStopJob(job: JobParameters): Boolean = subscription?.let {
        if (!it.isUnsubscribed) {
            it.unsubscribe()
            return true
        }
        false
    } ?: false
}
