/*
 * Defers UserVoice setup with the shared feedback domain until the returned Completable is
 * subscribed.
 */
package elrilin.tripgo.factory

import android.app.Application
import com.uservoice.uservoicesdk.Config
import com.uservoice.uservoicesdk.UserVoice
import rx.Completable

class UserVoiceInitializer {
    fun initUserVoice(application: Application): Completable {
        return Completable.fromAction {
            UserVoice.init(Config(domain), application)
        }
    }
}
