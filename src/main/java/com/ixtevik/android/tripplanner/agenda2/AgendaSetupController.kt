/*
 * Emits one Unit and records an AgendaSetupCompleted event the first time the use case emits
 * false, using the Toggleable as an at-most-once flag. Later false values complete empty, and true
 * values are dropped by the filter. The event tracker is resolved lazily, only when the event is
 * sent.
 */
package com.ixtevik.android.tripplanner.agenda2

import dagger.Lazy
import rx.Observable
import elrilin.tripgo.agenda.ShouldSetUpAgendaUseCase
import elrilin.tripgo.agenda.Toggleable
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

class AgendaSetupController(
    private val shouldSetUpAgenda: ShouldSetUpAgendaUseCase,
    private val eventTrackerLazy: Lazy<EventTracker>,
    private val didTrackAgendaSetupCompletionRepository: Toggleable
) {
  // Tracks the agenda setup completion at most once.
  fun setUpAgendaIfNeeded(): Observable<Unit> =
      shouldSetUpAgenda
          .execute()
          .filter(InvertBoolean)
          .flatMap { shouldSetUp ->
            if (didTrackAgendaSetupCompletionRepository.isChecked) {
              Observable.empty()
            } else {
              Observable.fromCallable {
                eventTrackerLazy.get().track(AnalyticsEvent.AgendaSetupCompleted())
                // The flag is set after tracking, so if track throws, the flag stays unset and a
                // later call tries again.
                didTrackAgendaSetupCompletionRepository.isChecked = true
              }
            }
          }
}
