/*
 * Stand-in for Firebase JobDispatcher's RetryStrategy (not served here): the back-off that the
 * framework's JobScheduler applies to a job that asks to be retried.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public final class RetryStrategy {
    /**
     * The library's default also caps back-off at 3600 seconds; this one does not.
     */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(JobInfo.BACKOFF_POLICY_EXPONENTIAL, 30);

    final int policy;
    final int initialBackoffSeconds;

    private RetryStrategy(int policy, int initialBackoffSeconds) {
        this.policy = policy;
        this.initialBackoffSeconds = initialBackoffSeconds;
    }
}
