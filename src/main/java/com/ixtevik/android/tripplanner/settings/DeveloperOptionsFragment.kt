/*
 * Shows the developer preference screen and reacts to server override changes while the fragment
 * lives. On creation it fills its injected fields and points the preference manager at its own
 * preferences file. It then starts three streams: a toast naming the new server, a cache eviction
 * per change, and an API key switch followed by region and user token refreshes. Each stream ends
 * when onDestroy emits on destroySubject.
 */
package com.ixtevik.android.tripplanner.settings

import android.os.Bundle
import android.preference.PreferenceFragment
import android.widget.Toast
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictionScheduler
import com.ixtevik.android.tripplanner.util.logError
import com.elrilin.android.tripkit.RegionService
import rx.subjects.PublishSubject
import elrilin.tripgo.settings.ApiKey
import elrilin.tripgo.settings.ApiKeySwitcher
import elrilin.tripgo.settings.DeveloperPreferenceRepository
import elrilin.tripkit.account.factory.AccountSession
import javax.inject.Inject

class DeveloperOptionsFragment : PreferenceFragment() {

    @Inject lateinit var regionService: RegionService
    @Inject lateinit var developerPreferenceRepository: DeveloperPreferenceRepository
    @Inject lateinit var refreshUserToken: AccountSession
    @Inject lateinit var changeApiKeyOnServerChange: ApiKeySwitcher
    @Inject lateinit var evictLocationsCacheWhenServerChanges: LocationsCacheEvictionScheduler

    private val destroySubject = PublishSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the streams below touch the lateinit fields, or reading them
        // throws.
        BaseApp.getComponent().settingsView().showDeveloperOptions(this)

        // The name is set before the XML is loaded, so the preferences it declares read and write
        // this file.
        preferenceManager.sharedPreferencesName = "DeveloperPreferences2"
        addPreferencesFromResource(R.xml.settings_developer_options)

        developerPreferenceRepository.observeServerOverride()
            .map(DefaultServerNameMapper::mapEmptyToProduction)
            .takeUntil(destroySubject)
            .subscribe { Toast.makeText(activity, "Switched to $it", Toast.LENGTH_SHORT).show() }

        // For each emitted override, flatMapCompletable runs one cache eviction.
        developerPreferenceRepository.observeServerOverride()
            .flatMapCompletable { evictLocationsCacheWhenServerChanges.execute() }
            .takeUntil(destroySubject)
            .subscribe()

        // These local functions let switchApiKey read the key strings only when it invokes a
        // provider.
        fun productionApiKeyProvider() = ApiKey(getString(R.string.apiKeyProduction))
        fun betaApiKeyProvider() = ApiKey(getString(R.string.apiKeyBeta))

        changeApiKeyOnServerChange.switchApiKey(::productionApiKeyProvider, ::betaApiKeyProvider)
            .takeUntil(destroySubject)
            .subscribe {
                // These refreshes log errors and ignore success.
                regionService.refreshRegions().subscribe({ }, ::logError)

                refreshUserToken.execute().subscribe({ }, ::logError)
            }
    }

    override fun onDestroy() {
        // Emitting before super ends all three takeUntil streams.
        destroySubject.onNext(Unit)
        super.onDestroy()
    }

    private object DefaultServerNameMapper {
        /**
         * Only an empty name becomes production. Null and any other name pass through unchanged.
         */
        fun mapEmptyToProduction(s: String?) = if (s == "") "production" else s
    }
}
