package com.evernote.android.job

/** Runs a job for a scheduled request as the job manager's executor does. */
fun Job.runFor(request: JobRequest): Job.Result = setRequest(request, android.os.Bundle()).runJob()

/**
 * The job that the creators registered with this manager make for a request's tag, the newest
 * first: the manager is a process-wide singleton, so an earlier test's app left its own creator.
 */
fun JobManager.createJobFor(request: JobRequest): Job? {
    val creators = JobCreatorHolder::class.java.getDeclaredField("mJobCreators")
            .apply { isAccessible = true }.get(jobCreatorHolder) as List<*>
    return creators.reversed().asSequence().mapNotNull { (it as JobCreator).create(request.tag) }.firstOrNull()
}
