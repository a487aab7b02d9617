package elrilin.tripgo.analytics

import org.robolectric.RuntimeEnvironment
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.runFor
import com.ixtevik.android.tripplanner.BaseApp
import dagger.Lazy
import elrilin.tripgo.data.modules.UploadUserInfoJob
import elrilin.tripgo.data.modules.UserInfoModule
import elrilin.tripgo.data.modules.UserInfoUploadScheduler
import elrilin.tripkit.JsonServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trip-info upload: saving a planned trip's info queues a job for its URL that waits for the
 * network; the job, made by the creator BaseApp registers, posts the info to that URL once, and keeps
 * it for a retry when the post fails.
 */
@RunWith(RobolectricTestRunner::class)
class TripInfoUploadTest {

    @Test
    fun savedInfoIsPostedToThePlannedUrlOnceByTheQueuedJob() {
        JsonServer().use { server ->
            val plannedUrl = server.url() + "trip/planned/abc"
            val store = UserInfoModule().provideUserInfoStore(RuntimeEnvironment.getApplication(),
                    Lazy { UserInfoUploadScheduler() })
            // The job manager outlives each test's app: upload jobs that other tests' trip screens
            // queued are dropped, so the one queued here is the only one.
            JobManager.create(RuntimeEnvironment.getApplication()).cancelAllForTag(UploadUserInfoJob.tag)
            store.saveTripGroupInfo(plannedUrl, UserInfo(TripSource.Agenda, listOf("a", "b"))).toBlocking().single()

            val request = JobManager.instance().getAllJobRequestsForTag(UploadUserInfoJob.tag).single()
            assertEquals(JobRequest.NetworkType.CONNECTED, request.requiredNetworkType())
            // The job comes from the creator that BaseApp registers with the job manager.
            fun upload() = BaseApp.getComponent().uploadUserInfoJobCreator().create(request.tag)!!.runFor(request)

            server.answer("/trip/planned/abc", 500, "{}")
            assertEquals(Job.Result.RESCHEDULE, upload())

            server.answer("/trip/planned/abc", 200, "{}")
            assertEquals(Job.Result.SUCCESS, upload())
            assertEquals("POST /trip/planned/abc {\"source\":\"agenda\",\"choiceSet\":[\"a\",\"b\"]}", server.lastRequest)

            server.lastRequest = null
            assertEquals(Job.Result.SUCCESS, upload())
            assertEquals(null, server.lastRequest)
        }
    }
}
