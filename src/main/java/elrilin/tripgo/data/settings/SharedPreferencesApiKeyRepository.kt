/*
 * Keeps the API key as a string under "apiKey" in the given SharedPreferences, behind RxJava 1
 * Observables.
 */
package elrilin.tripgo.data.settings

import android.content.SharedPreferences
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.settings.ApiKey
import elrilin.tripgo.settings.ApiKeyRepository

class SharedPreferencesApiKeyRepository(private val prefs: SharedPreferences) : ApiKeyRepository {
    val prefKey = "apiKey"

    /**
     * Reads the key on the io scheduler once per subscription, so a later putApiKey does not reach
     * existing subscribers.
     */
    override fun observeApiKey(): Observable<ApiKey?> =
        Observable.fromCallable { prefs.getString(prefKey, null) }
            .filter { it != null } // emits nothing while no key is stored
            .map(::ApiKey)
            .subscribeOn(Schedulers.io())

    /**
     * Nothing is written until this is subscribed to.
     */
    override fun putApiKey(apiKey: ApiKey): Observable<Unit> = Observable.fromCallable {
         prefs.edit().putString(prefKey, apiKey.value).apply()
    }
}
