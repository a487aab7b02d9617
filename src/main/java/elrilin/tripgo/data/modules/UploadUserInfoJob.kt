/*
 * Background job that uploads the user info for a planned URL and decides whether the job manager
 * should retry.
 */
package elrilin.tripgo.data.modules

import android.util.Log
import com.evernote.android.job.Job
import rx.functions.Action1
import elrilin.tripgo.analytics.AnalyticsTracker

class UploadUserInfoJob(private val uploadUserInfo: AnalyticsTracker) : Job() {

    override fun onRunJob(params: Params): Result {
        // The extras key is the job's tag, the same key UserInfoUploadScheduler writes the URL
        // under.
        val plannedURL = params.extras.getString(tag, null)

        // get() blocks until the upload ends and returns its error, or null on success. With
        // failureCount 0 or 1 the job reschedules; at 2 it gives up.
        val addressBase: Throwable? = uploadUserInfo.execute(plannedURL)
                .doOnError(UploadErrorLogger.instance)
                .get()

        // Retries the upload until it has failed twice.
        return if (addressBase == null) {
            Result.SUCCESS
        } else if (params.failureCount < 2) {
            Result.RESCHEDULE
        } else {
            Result.FAILURE
        }
    }

    companion object {

        /**
         * The tag is the class name, which ties scheduled requests to this job.
         */
        private val className = UploadUserInfoJob::class.java.name

        val tag: String
            get() = className
    }

    class UploadErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            Log.e(UploadUserInfoJob::class.java.simpleName, e.message, e)
        }

        companion object {
            val instance = UploadErrorLogger()
        }
    }
}
