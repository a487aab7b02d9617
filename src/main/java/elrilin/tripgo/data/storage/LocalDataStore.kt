/*
 * Stores the sound, vibration and LED toggles as preference booleans, each under its own key.
 * Reads and writes run only when the returned Rx value is subscribed, on the subscriber's
 * scheduler.
 */
package elrilin.tripgo.data.storage

import android.content.SharedPreferences
import rx.Completable
import rx.Single
import elrilin.tripgo.settings2.SettingsToggles

/**
 * Keeps each toggle as a boolean in the given preferences; a toggle never set reads as on.
 */
class LocalDataStore(private val preferences: SharedPreferences) : SettingsToggles {

  override fun setSoundEnabled(on: Boolean): Completable = put("soundEnabled", on)
  override fun isSoundEnabled(): Single<Boolean> = get("soundEnabled")

  override fun setVibrationEnabled(on: Boolean): Completable = put("vibrationEnabled", on)
  override fun isVibrationEnabled(): Single<Boolean> = get("vibrationEnabled")

  override fun setLedEnabled(on: Boolean): Completable = put("ledEnabled", on)
  override fun isLedEnabled(): Single<Boolean> = get("ledEnabled")

  /**
   * apply writes in the background, so the Completable finishes before the value reaches disk; a
   * read made right away still sees the new value.
   */
  private fun put(key: String, on: Boolean): Completable =
      Completable.fromAction { preferences.edit().putBoolean(key, on).apply() }

  private fun get(key: String): Single<Boolean> =
      Single.fromCallable { preferences.getBoolean(key, true) }
}
