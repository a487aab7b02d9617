package com.evernote.android.job

/** Runs a job for a scheduled request as the job manager's executor does. */
fun Job.runFor(request: JobRequest): Job.Result = setRequest(request, android.os.Bundle()).runJob()
