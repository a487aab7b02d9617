/*
 * Schedules the upload job for a planned URL, passed in its extras. The job may run 3 to 4 seconds
 * later and only with a network connection.
 */
package elrilin.tripgo.data.modules

import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat

open class UserInfoUploadScheduler {

    open fun scheduleUpload(plannedURL: String) {
        val job = JobRequest.Builder(UploadUserInfoJob.tag)
                .setExtras(PersistableBundleCompat().apply {
                    putString(UploadUserInfoJob.tag, plannedURL)
                })
                .setExecutionWindow(3_000L, 4_000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build()

        job.schedule()
    }
}
