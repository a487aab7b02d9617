/*
 * Stores and reads each event's inclusion choice in SharedPreferences, keyed by event id, with the
 * enum name as the value. Each call returns an Observable that does its work only when subscribed.
 * On reading, any stored value other than YES or NO, or a missing key, becomes NOT_SPECIFIED_YET.
 */
package elrilin.tripgo.data.client

import android.content.SharedPreferences
import app.prefs.onChanged as changes
import rx.Observable
import elrilin.tripgo.eventinclusion.EventIncludedRepository
import elrilin.tripgo.eventinclusion.InclusionState

class SharedEventPreferences(
  private val preferences: SharedPreferences
) : EventIncludedRepository {

  override fun getEventId(): Observable<String> =
    preferences.changes()

  override fun setInclusionState(
    eventId: String, isEventIncluded: InclusionState
  ): Observable<Unit> =
    Observable.fromCallable {
      // apply() writes to disk in the background, so the emitted Unit does not mean the value is
      // already persisted.
      preferences.edit()
        .putString(eventId, isEventIncluded.name)
        .apply()
    }

  override fun getInclusionState(
    eventId: String
  ): Observable<InclusionState> =
    Observable.fromCallable {
      when (preferences.getString(eventId, null)) {
        InclusionState.YES.name -> InclusionState.YES
        InclusionState.NO.name -> InclusionState.NO
        else -> InclusionState.NOT_SPECIFIED_YET
      }
    }
}
