/*
 * Builds the UserVoice configuration for a bug report: diagnostic fields are put into the request,
 * then its attachments and custom parameters are copied onto a Config for the fixed feedback
 * domain. Also provides a per-installation identifier kept in preferences.
 */
package elrilin.tripgo.factory

import android.content.Context
import android.text.TextUtils
import com.ixtevik.android.tripplanner.util.DiagnosticsUtils
import com.ixtevik.android.tripplanner.util.PrefUtils
import com.uservoice.uservoicesdk.Config
import com.uservoice.uservoicesdk.model.Attachment
import java.util.UUID

private val DOMAIN = "feedback.uservoice.example"
private const val ORIGIN = "origin"
private const val DESTINATION = "destination"
private const val CURRENT_LOCATION = "currentLocation"
private const val SELECTED_STOP = "selectedStop"
private val UUID_HEADER = "X-TripGo-UUID"
private val DIAGNOSTICS_KEY = "diagnostics"
private val CLIENT_KEY = "client"
private val APP_NAME_PREFIX = "TripGo Android "
private val INSTALLATION_ID_KEY = "installation_id"

val domain get() = DOMAIN

fun RequestBuilder.toConfig(context: Context): Config {
    putDiagnosticInfo(context)

    val config = Config(DOMAIN)
    // Only the Base64 text of each attachment is passed on; the raw bytes are not used.
    attachments
        .map { Attachment(it.fileName, it.mimeType, it.base64EncodedString) }
        .forEach(config::addAttachment)
    config.setCustomFields(params)
    return config
}

fun RequestBuilder.putDiagnosticInfo(context: Context) {
    put(UUID_HEADER, getInstallationId(context))
    put(CLIENT_KEY, APP_NAME_PREFIX + DiagnosticsUtils.getAppVersion(context))
    put(DIAGNOSTICS_KEY, DiagnosticsUtils.getDiagnostics())
}

fun getInstallationId(context: Context): String {
    val prefUtils = PrefUtils.getInstance(context)
    var installationId: String? = prefUtils.get(INSTALLATION_ID_KEY, null)

    // A missing or empty stored id is replaced by a random UUID and saved, so later calls return
    // the same value.
    if (TextUtils.isEmpty(installationId)) {
        installationId = UUID.randomUUID().toString()
        prefUtils[INSTALLATION_ID_KEY] = installationId
    }

    // Non-null here because the empty branch assigned it.
    return installationId!!
}
