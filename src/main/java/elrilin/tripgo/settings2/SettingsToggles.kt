/*
 * Asynchronous getters and setters for sound, vibration and LED toggles; each setter only
 * completes, and each getter emits one boolean.
 */
package elrilin.tripgo.settings2

import rx.Completable
import rx.Single

interface SettingsToggles {
    fun setSoundEnabled(on: Boolean): Completable
    fun isSoundEnabled(): Single<Boolean>

    fun setVibrationEnabled(on: Boolean): Completable
    fun isVibrationEnabled(): Single<Boolean>

    fun setLedEnabled(on: Boolean): Completable
    fun isLedEnabled(): Single<Boolean>
}
