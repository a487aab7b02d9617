package com.evernote.android.job

/** Runs a job for a scheduled request as the job manager's executor does. */
fun Job.runFor(request: JobRequest): Job.Result = setRequest(request, android.os.Bundle()).runJob()

/** The job that the creators registered with this manager make for a request's tag. */
fun JobManager.createJobFor(request: JobRequest): Job? = jobCreatorHolder.createJob(request.tag)
