/*
 * Builds reports through ReportBugProvider, with the feedback client given lazily, and reads back
 * what reached the feedback SDK through its recorded requests. The first test sends one full
 * report and one empty report, then compares them to show that both carry the same installation
 * id. The second test opens MainActivity, switches to the settings tab and walks down nested
 * fragment managers to the settings fragment. It then clicks the contact preference, counting
 * requests beforehand so that only the new one is checked.
 */
package elrilin.tripgo.factory

import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.settings.SettingsFragment
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.uservoice.uservoicesdk.UserVoice
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Contact in the settings, and reporting a problem, open the contact form. A report opens it with what the report is about: the stop, the query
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

        // The second image has zero bytes and is left out of the attachments, as the check of the
        // attachment names shows.
        reportBug.report(context, RequestBuilder().addStop(stop).addQuery(query, "https://example.test/go")
                .addImage("screenshot.png", byteArrayOf(1, 2, 3)).addImage("empty.png", ByteArray(0)))
        // An empty builder still opens the form, which gives a second installation id to compare
        // with the first report's.
        reportBug.report(context, RequestBuilder())

        // The last two requests are the two reports made just above, in order.
        val (first, second) = UserVoice.getRequests().takeLast(2)
        assertEquals(UserVoice.CONTACT_US, first.form)
        val fields = first.config.customFields
        assertEquals("Central", fields["stopTitle"])
        assertEquals("200060", fields["stopCode"])
        // The client field is a fixed prefix followed by the installed version name.
        assertEquals("TripGo Android " + context.packageManager.getPackageInfo(context.packageName, 0).versionName, fields["client"])
        assertTrue(fields["diagnostics"]!!.contains("Android"))
        // Equal ids across two separate reports show one id per installation rather than one per
        // report.
        assertEquals(second.config.customFields["X-TripGo-UUID"], fields["X-TripGo-UUID"])

        val attachments = first.config.attachments.associateBy { it.fileName }
        assertEquals(setOf("query.json", "screenshot.png"), attachments.keys)
        assertEquals("image/png", attachments.getValue("screenshot.png").contentType)
        // Attachment data is Base64 text, so it is decoded before the JSON is searched.
        val queryJson = String(Base64.decode(attachments.getValue("query.json").data, Base64.DEFAULT))
        // Coordinates are written with six decimals, so -33.86 appears as -33.860000. Passing the
        // JSON as the message prints it in full if the check fails.
        assertTrue(queryJson, queryJson.contains("\"departureName\": \"Central\"") && queryJson.contains("\"arrivalCoordinates\": \"-33.860000,151.200000\""))
        assertTrue(queryJson, queryJson.contains("\"url\": \"https://example.test/go\""))
    }

    @Test
    fun contactInTheSettingsTabOpensTheContactFormWithThisInstallationsDetails() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Selecting the item switches tabs. Idling the main looper lets the fragment transactions
        // run before the fragments are looked up.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settingsParentFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The tab is the primary navigation fragment among the content layout's children, and the
        // settings fragment sits one level further down.
        val tab = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.primaryNavigationFragment!!
        val settings = tab.childFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment
        val asked = UserVoice.getRequests().size

        settings.findPreference<Preference>(app.getString(R.string.pref_contact))!!.performClick()

        // Dropping the requests counted before the click leaves only the one the click made;
        // single fails if there are none or several.
        val request = UserVoice.getRequests().drop(asked).single()
        assertEquals(UserVoice.CONTACT_US, request.form)
        val fields = request.config.customFields
        assertEquals("TripGo Android " + app.packageManager.getPackageInfo(app.packageName, 0).versionName, fields["client"])
        assertTrue(fields.containsKey("X-TripGo-UUID"))
        // Unlike a report, contact from the settings carries no attachments.
        assertEquals(emptyList<Any>(), request.config.attachments)
    }
}
