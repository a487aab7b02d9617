/*
 * Routes bug reports and feature requests to UserVoice screens.
 */
package elrilin.tripgo.factory

import android.content.Context
import com.uservoice.uservoicesdk.UserVoice

class UserVoiceFeedback : ReportBug, RequestFeature {

    /**
     * Initialization comes before launching, so the contact form gets the request's custom fields
     * and attachments.
     */
    override fun report(context: Context, problem: RequestBuilder) {
        UserVoice.init(problem.toConfig(context), context)
        UserVoice.launchContactUs(context)
    }

    override fun requestFeature(context: Context) {
        UserVoice.launchPostIdea(context)
    }
}
