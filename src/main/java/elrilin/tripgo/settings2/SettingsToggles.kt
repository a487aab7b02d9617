package elrilin.tripgo.settings2

import rx.b_2
import rx.j_2

/**
 * Each toggle has a setter and a matching getter.
 */
interface SettingsToggles {
    fun setSoundEnabled(on: Boolean): b_2
    fun isSoundEnabled(): j_2<Boolean>

    fun setVibrationEnabled(on: Boolean): b_2
    fun isVibrationEnabled(): j_2<Boolean>

    fun setLedEnabled(on: Boolean): b_2
    fun isLedEnabled(): j_2<Boolean>
}
