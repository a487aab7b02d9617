/*
 * Implements PreferenceSource by combining several reactive settings into one snapshot. The four
 * weighting streams are first folded into WeightingSettings, then joined with the transfer time,
 * the two speeds and the wheelchair flag.
 */
package elrilin.tripgo.agenda.sources

import com.elrilin.android.tripkit.TripPreferences
import rx.Observable
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.settings.CyclingSpeedProvider
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.settings.PreferencesRepository
import elrilin.tripgo.settings.PreferredTransferTimeRepository
import elrilin.tripgo.settings.WalkingSpeedProvider
import elrilin.tripgo.settings.WeightingSettings

/**
 * Joins the speeds, the transfer time, the trip priorities and the wheelchair choice into one
 * [ConfigSettings], emitted once as they stand, so that an agenda day planned with them completes.
 */
class SettingsBundle(
    private val walkingSpeedProvider: WalkingSpeedProvider,
    private val cyclingSpeedProvider: CyclingSpeedProvider,
    private val tripPreferences: TripPreferences,
    private val preferredTransferTimeRepository: PreferredTransferTimeRepository,
    private val preferencesRepository: PreferencesRepository
) : PreferenceSource {

    override fun observePreference(): Observable<ConfigSettings> {
        // combineLatest emits nothing until all four preference streams have emitted at least
        // once.
        val weighting = Observable.combineLatest(
            preferencesRepository.observeBudget(),
            preferencesRepository.observeEnvironment(),
            preferencesRepository.observeConvenience(),
            preferencesRepository.observeTime(),
            ::WeightingSettings
        )
        // observeRoutingPreferences serves only as a change signal. The startWith seed makes it
        // emit at once, and map discards every value and reads isWheelchairPreferred at that
        // moment.
        val wheelchair = tripPreferences.observeRoutingPreferences()
            .startWith("")
            .map { tripPreferences.isWheelchairPreferred }
        // first() takes the earliest full combination and then unsubscribes, so later setting
        // changes are ignored. If any source completes without emitting, first() signals
        // NoSuchElementException.
        return Observable.combineLatest(
            preferredTransferTimeRepository.getPreferredTransferTime(),
            walkingSpeedProvider.getWalkingSpeed(),
            cyclingSpeedProvider.getCyclingSpeed(),
            wheelchair,
            weighting
        ) { transferTime, walkSpeed, cycleSpeed, isWheelchair, weightingSettings ->
            ConfigSettings(transferTime, walkSpeed, cycleSpeed, false, isWheelchair, weightingSettings)
        }.first()
    }
}
