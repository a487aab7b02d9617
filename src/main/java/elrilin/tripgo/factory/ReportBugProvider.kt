/*
 * Supplies the bug reporter by casting a lazily created UserVoice feedback object.
 */
package elrilin.tripgo.factory

import dagger.Lazy

open class ReportBugProvider(private val reportBugWithUserVoice: Lazy<UserVoiceFeedback>) {
    open val reportBug: ReportBug
        get() = reportBugWithUserVoice.get() as ReportBug
}
