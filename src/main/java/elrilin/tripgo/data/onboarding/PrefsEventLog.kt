/*
 * Stores onboarding progress in shared preferences: one boolean per event, keyed by the event's
 * value, plus the name of the last event marked. Nothing runs until the returned Rx type is
 * subscribed.
 */
package elrilin.tripgo.data.onboarding

import android.content.SharedPreferences

import rx.Completable
import rx.Single

import elrilin.tripgo.onboarding2.OnboardingEnterTypeRepository
import elrilin.tripgo.onboarding2.OnboardingEvent

/** Records the events we've shown to the user and the last one logged */
class PrefsEventLog(private val prefs: SharedPreferences) : OnboardingEnterTypeRepository {

    private val key = "lastEventLogged"

    /**
     * The flag is written before the last-event name, and andThen skips the second write if the
     * first one throws.
     */
    override fun setShown(type: OnboardingEvent, shown: Boolean): Completable {
        return Completable
            .fromCallable {
                prefs.edit().putBoolean(type.getValue(), shown).apply()
            }
            .andThen(saveLastEventType(type))
    }

    override fun isShown(type: OnboardingEvent): Single<Boolean> {
        return Single.fromCallable { prefs.getBoolean(type.getValue(), false) }
    }

    override fun getLastEvent(): Single<OnboardingEvent> {
        return Single.fromCallable {
            // When nothing has been saved yet, Start is returned; a stored name is turned back
            // into the event with valueOf.
            val getLastEvent = prefs.getString(key, OnboardingEvent.Start.name)
            return@fromCallable OnboardingEvent.valueOf(getLastEvent ?: "")
        }
    }

    private fun saveLastEventType(type: OnboardingEvent): Completable {
        return Completable
            .fromCallable {
                prefs.edit().putString(key, type.name).apply()
            }
    }
}
