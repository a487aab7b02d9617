/*
 * Stand-in for Firebase JobDispatcher (not served here): schedules jobs through its driver, which
 * hands them on to the framework's JobScheduler.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Throws when the scheduler refuses the job. */
    public void mustSchedule(Job job) {
        if (!driver.schedule(job)) {
            // The library throws its own ScheduleFailedException here instead.
            throw new IllegalStateException("The job " + job.tag + " could not be scheduled");
        }
    }
}
