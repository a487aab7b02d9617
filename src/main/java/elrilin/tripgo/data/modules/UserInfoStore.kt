/*
 * Keeps user info as JSON in shared preferences, keyed by planned URL. Each save also schedules an
 * upload for that URL.
 */
package elrilin.tripgo.data.modules

import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Lazy
import java.util.concurrent.Callable
import rx.Completable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.analytics.AnalyticsService
import elrilin.tripgo.analytics.UserInfo

class UserInfoStore(private val preferences: SharedPreferences, private val gson: Gson,
                    private val scheduleUploadUserInfoLazy: Lazy<UserInfoUploadScheduler>) : AnalyticsService {

    override fun saveTripGroupInfo(plannedURL: String, userInfo: UserInfo): Observable<Unit> {
        // apply() queues the disk write without waiting for it. The upload is scheduled right
        // after, on the io thread.
        return Observable.fromCallable(Callable<Unit> { preferences.edit().putString(plannedURL, gson.toJson(userInfo)).apply() })
                .doOnNext {
                    val value = scheduleUploadUserInfoLazy.get()
                    value.scheduleUpload(plannedURL)
                }
                .map { unit ->
                }
                .subscribeOn(Schedulers.io())
    }

    override fun deleteTripGroup(plannedURL: String): Completable {
        // No scheduler is set here, so removal runs on the subscriber's thread.
        return Completable.fromCallable { preferences.edit().remove(plannedURL).apply() }
    }

    override fun loadTripGroupInfo(plannedURL: String): Observable<UserInfo> {
        // A missing key gives null JSON, and Gson turns that into a null object. The filter then
        // drops it, so the Observable completes empty.
        return Observable.fromCallable(Callable<String?> { preferences.getString(plannedURL, null) })
                .map { json -> gson.fromJson(json, UserInfo::class.java) }
                .filter { o -> NonNullUserInfoFilter.instance.isPresent(o) }
                .subscribeOn(Schedulers.io())
    }

    internal class NonNullUserInfoFilter {
        fun isPresent(info: UserInfo?): Boolean {
            return info != null
        }

        companion object {

            val instance = NonNullUserInfoFilter()
        }
    }
}
