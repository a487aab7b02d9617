/*
 * Stand-in for Firebase JobDispatcher's JobParameters (not served here): the running job, as the
 * framework's JobScheduler started it.
 */
package com.firebase.jobdispatcher;

public final class JobParameters {
    /**
     * The library's JobService extends Service and is run by its driver; JobScheduler binds this
     * one directly.
     */
    final android.app.job.JobParameters params;

    JobParameters(android.app.job.JobParameters params) {
        this.params = params;
    }
}
