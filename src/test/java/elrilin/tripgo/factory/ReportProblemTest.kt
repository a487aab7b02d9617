package elrilin.tripgo.factory

import android.util.Base64
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.uservoice.uservoicesdk.UserVoice
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Reporting a problem opens the contact form with what the report is about: the stop, the query
 * as an attached query.json, the screenshot, and this installation's id, app version and device.
 */
@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {

    @Test
    fun aReportCarriesItsStopQueryScreenshotAndOneInstallationId() {
        val context = RuntimeEnvironment.getApplication()
        val stop = ScheduledStop(Location(-33.87, 151.21).apply { name = "Central"; address = "Eddy Ave" }).apply { code = "200060" }
        val query = Query().apply {
            fromLocation = Location(-33.87, 151.21).apply { name = "Central" }
            toLocation = Location(-33.86, 151.20).apply { address = "1 George St" }
        }
        val reportBug = ReportBugProvider(Lazy { UserVoiceFeedback() }).reportBug

        reportBug.report(context, RequestBuilder().addStop(stop).addQuery(query, "https://example.test/go")
                .addImage("screenshot.png", byteArrayOf(1, 2, 3)).addImage("empty.png", ByteArray(0)))
        reportBug.report(context, RequestBuilder())

        val (first, second) = UserVoice.getRequests().takeLast(2)
        assertEquals(UserVoice.CONTACT_US, first.form)
        val fields = first.config.customFields
        assertEquals("Central", fields["stopTitle"])
        assertEquals("200060", fields["stopCode"])
        assertEquals("TripGo Android " + context.packageManager.getPackageInfo(context.packageName, 0).versionName, fields["client"])
        assertTrue(fields["diagnostics"]!!.contains("Android"))
        assertEquals(second.config.customFields["X-TripGo-UUID"], fields["X-TripGo-UUID"])

        val attachments = first.config.attachments.associateBy { it.fileName }
        assertEquals(setOf("query.json", "screenshot.png"), attachments.keys)
        assertEquals("image/png", attachments.getValue("screenshot.png").contentType)
        val queryJson = String(Base64.decode(attachments.getValue("query.json").data, Base64.DEFAULT))
        assertTrue(queryJson, queryJson.contains("\"departureName\": \"Central\"") && queryJson.contains("\"arrivalCoordinates\": \"-33.860000,151.200000\""))
        assertTrue(queryJson, queryJson.contains("\"url\": \"https://example.test/go\""))
    }
}
