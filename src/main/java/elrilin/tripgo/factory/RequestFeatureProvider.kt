/*
 * Supplies the feature-request handler by casting a lazily created UserVoice feedback object.
 */
package elrilin.tripgo.factory

import dagger.Lazy

open class RequestFeatureProvider(private val reportBugWithUserVoice: Lazy<UserVoiceFeedback>) {
    val requestFeature: RequestFeature
        get() = reportBugWithUserVoice.get() as RequestFeature
}
