/*
 * Stand-in for Firebase JobDispatcher's JobService (not served here): a framework JobService, so
 * the framework's JobScheduler starts the app's subclass itself and each call is handed on to it.
 * The subclass is declared in the manifest with android.permission.BIND_JOB_SERVICE.
 */
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {

    /** True while the job goes on in the background; it then calls jobFinished. */
    public abstract boolean onStartJob(JobParameters job);

    /** True when the stopped job should run again later. */
    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(job.params, needsReschedule);
    }

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }
}
