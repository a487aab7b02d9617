/*
 * Stand-in for Firebase JobDispatcher's driver (not served here): turns a Job into a JobInfo for
 * the framework's JobScheduler, which starts the job's JobService.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public final class GooglePlayDriver {
    private static final int ON_UNMETERED_NETWORK = 1;
    private static final int ON_ANY_NETWORK = 2;
    private static final int DEVICE_CHARGING = 4;
    private static final int DEVICE_IDLE = 8;

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    boolean schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int id = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(id) != null) {
            return true;
        }
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.service))
                .setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.policy)
                .setRequiresCharging((job.constraints & DEVICE_CHARGING) != 0)
                .setRequiresDeviceIdle((job.constraints & DEVICE_IDLE) != 0);
        if ((job.constraints & ON_UNMETERED_NETWORK) != 0) {
            info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else if ((job.constraints & ON_ANY_NETWORK) != 0) {
            info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (job.recurring) {
            // Only the window's end is used, as the period, and the window's start is ignored,
            // while the library's recurring jobs run within the whole execution window.
            info.setPeriodic(job.trigger.windowEndSeconds * 1000L);
        } else {
            info.setMinimumLatency(job.trigger.windowStartSeconds * 1000L)
                    .setOverrideDeadline(job.trigger.windowEndSeconds * 1000L);
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS;
    }
}
