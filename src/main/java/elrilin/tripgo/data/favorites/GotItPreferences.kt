package elrilin.tripgo.data.favorites

import android.content.SharedPreferences
import app.prefs.onChanged as changes
import rx.Completable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.favorites.UserHasPressedGotItRepository

class GotItPreferences(private val sharedPreferences: SharedPreferences) : UserHasPressedGotItRepository {

  companion object {
    /**
     * A var, so reassigning it changes both the read key and the change filter.
     */
    var gotItKey = "UserHasPressedGotIt"
  }

  /**
   * No subscribeOn, so the first read runs on the subscribing thread.
   */
  override fun hasPressedGotIt(): Observable<Boolean> {
    // the flag is read again whenever the preference with this key changes; changes of other keys are ignored
    return Observable.fromCallable{ sharedPreferences.getBoolean(gotItKey, false) }
        .repeatWhen { sharedPreferences.changes().filter { it == gotItKey } }
  }

  /**
   * commit() writes synchronously, hence the io scheduler; its result is ignored.
   */
  override fun markGotIt(): Completable =
      Completable.fromAction { sharedPreferences.edit().putBoolean(gotItKey, true).commit() }
          .subscribeOn(Schedulers.io())
}
