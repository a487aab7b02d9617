/*
 * Drives the add-to-agenda or remove-from-agenda control for the selected trip and toggles that
 * trip's agenda membership. observeAgendaState listens to the selected trip group and asks the
 * repository whether the group is new. It then updates the bound visibility, icon and text fields
 * on the main thread. toggleAgenda reads the current group once, flips the display trip's
 * in-agenda flag and persists it through saveAgendaState, which then resets reminders.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.AlarmUtils
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import elrilin.tripgo.agenda.SkedgoifyTripsRepository
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.trips.SelectedTripGroupHolder
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripgo.w.Clock
import elrilin.tripkit.routing.DateTimeConverter
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup
import java.util.concurrent.Callable

open class AgendaViewModel(
    private val context: Context,
    private val selectedTripGroupRepository: SelectedTripGroupHolder,
    private val tripGroupRepository: TripGroupRepository,
    private val getNow: Clock,
    private val skedgoifyTripsRepository: SkedgoifyTripsRepository,
    private val schedulers: SchedulerProvider
) {

    val agendaVisible = ObservableBoolean()
    val agendaIcon = ObservableInt()
    val agendaText = ObservableField<String>()
    /**
     * Receives a Unit after every agenda state update in observeAgendaState.
     */
    val clicks = PublishRelay.create<Unit>()

    fun observeAgendaState(): Observable<Unit> {
        return selectedTripGroupRepository.getSelectedTripGroup()
            .flatMap { tripGroup ->
                skedgoifyTripsRepository
                    .isNewTripGroup(tripGroup)
                    .map(TripWithFlagMapper(tripGroup)).toObservable()
            }
            .observeOn(schedulers.mainThread())
            .doOnNext({ pair ->
                val (tripGroup, skedgoify) = pair
                // The control is shown only when the group is flagged new and the agenda_enabled
                // resource is true.
                agendaVisible.set(skedgoify && context.resources.getBoolean(R.bool.agenda_enabled))
                // With no display trip, visibility still updates but the icon and text keep their
                // previous values.
                tripGroup.displayTrip?.also { trip ->
                    if (trip.isInAgenda()) {
                        agendaIcon.set(R.drawable.ic_action_agenda_remove)
                        agendaText.set(context.getString(R.string.remove_from_agenda))
                    } else {
                        agendaIcon.set(R.drawable.ic_action_agenda_add)
                        agendaText.set(context.getString(R.string.add_to_agenda))
                    }
                }
                clicks.call(Unit)
            })
            .map(NoOpPairAction)
    }

    fun toggleAgenda(): Observable<SavedTripState> {
        return selectedTripGroupRepository.getSelectedTripGroup()
            .first()
            .filter(HasTripFilter)
            .flatMap { tripGroup: TripGroup ->
                val trip = tripGroup.displayTrip as Trip

                // Trip is now in the past
                if (!trip.isInAgenda() && trip.getEndTimeInSecs() <= DateTimeConverter.toSeconds(getNow.now())) {
                    // A trip not yet in the agenda that ended at or before now cannot be added.
                    // For example, an end of 1,000 s against a now of 1,000 s is refused. Removal
                    // has no time check.
                    Observable.just(SavedTripState.CannotAddForPastTrips)

                } else {

                    // The flag is flipped on the in-memory trip before persisting, so added holds
                    // the new state.
                    trip.setInAgenda(!trip.isInAgenda())
                    val added = trip.isInAgenda()

                    saveAgendaState(tripGroup, trip, added)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
    }

    private fun saveAgendaState(
        tripGroup: TripGroup,
        trip: Trip,
        added: Boolean
    ): Observable<SavedTripState> {

        // Reminders change only after updateAgendaState completes. If it errors, the callable
        // never runs and the error reaches the subscriber.
        return tripGroupRepository
            .updateAgendaState(tripGroup.uuid(), added)
            .andThen(Observable.fromCallable<Unit>(Callable {
                with(AlarmUtils.getInstance(context)) {
                    // Reminders for the trip are cancelled in both directions; new ones are
                    // scheduled only when the trip was added.
                    cancelTripReminders(trip)
                    if (added) {
                        scheduleTripReminders(tripGroup, trip, !added)
                    }
                }
            }).map(AgendaResultMapper(added)))
    }

}
