/*
 * Lets the job manager build an UploadUserInfoJob when it asks by tag, taking each instance from
 * the injected provider.
 */
package com.ixtevik.android.tripplanner

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import javax.inject.Inject
import javax.inject.Provider
import elrilin.tripgo.data.modules.UploadUserInfoJob

/**
 * Link tags of jobs and the constructor of the job.
 */
class UploadUserInfoJobCreator
@Inject constructor(
    private val uploadUserInfoJobProvider: Provider<UploadUserInfoJob>
) : JobCreator {
  override fun create(tag: String): Job? {
    // Accepts either the job's tag constant or the fully qualified literal; any other tag yields
    // null, so this creator does not handle it.
    return if (tag == UploadUserInfoJob.tag || tag == "elrilin.tripgo.analytics.UploadUserInfoJob") {
      uploadUserInfoJobProvider.get()
    } else {
      null
    }
  }
}
