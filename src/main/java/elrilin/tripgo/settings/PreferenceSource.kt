/*
 * Supplies ConfigSettings as an Observable stream of preferences.
 */
package elrilin.tripgo.settings

import rx.Observable

interface PreferenceSource {
    fun observePreference(): Observable<ConfigSettings>
}
