/*
 * Stores locations for calendar events in the event_locations SQLite table and announces each
 * change through a local broadcast. updateLocation writes a row, replacing any earlier one for the
 * same eventId, then broadcasts that eventId. eventIds turns those broadcasts into a stream, and
 * getLocation reads the stored row back. Database work runs on the io scheduler.
 */
package elrilin.tripgo.data.agenda

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions.cursorToRows
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.location.GeoPoint

internal class EventLocationDataSource(private val context: Context,
                                       private val databaseHelper: SQLiteOpenHelper)
    : EventLocationRepository {
    /**
     * The filter and the intent sent by updateLocation are both built from this one action string,
     * so sender and receiver always match.
     */
    private val action = "example.transit.agenda.action.eventLocationUpdated"
    private val intentFilter = IntentFilter(action)
    private val extraEventId = "eventId"

    /**
     * Emits one EventLocation per matching row, and nothing when the event has no stored location.
     */
    override fun getLocation(eventId: String): Observable<EventLocation> =
            Observable.fromCallable {
                databaseHelper.readableDatabase.query(
                        "event_locations",
                        null,
                        "eventId = ?",
                        arrayOf(eventId),
                        null,
                        null,
                        null,
                        null
                )
            }
                    .flatMap(cursorToRows())
                    .map { it.cursorToEventLocation() }
                    .subscribeOn(Schedulers.io())

    /**
     * A getter, so each read creates a new Observable and each subscription registers its own
     * receiver, which is unregistered on cancellation. Buffer mode keeps every event id received
     * before the subscriber requests it.
     */
    override val eventIds: Observable<String> get() =
            Observable.create({ emitter ->
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        emitter.onNext(intent.getStringExtra(extraEventId))
                    }
                }
                val localBroadcastManager = LocalBroadcastManager.getInstance(context)
                localBroadcastManager.registerReceiver(receiver, intentFilter)

                emitter.setCancellation {
                    localBroadcastManager.unregisterReceiver(receiver)
                }
            }, Emitter.BackpressureMode.BUFFER)

    override fun updateLocation(eventId: String, eventLocation: EventLocation): Completable =
            Observable.fromCallable {
                ContentValues().let {
                    it.put("eventId", eventId)
                    it.put("latitude", eventLocation.coordinates.latitude)
                    it.put("longitude", eventLocation.coordinates.longitude)
                    it.put("address", eventLocation.address)

                    // CONFLICT_REPLACE together with the unique eventId index from
                    // EventLocationsTable makes this an upsert, so a second update for the same
                    // event replaces the first row.
                    databaseHelper.writableDatabase.insertWithOnConflict(
                            "event_locations",
                            null,
                            it,
                            SQLiteDatabase.CONFLICT_REPLACE
                    )

                    // The eventId is returned so that doOnNext can put it in the broadcast.
                    eventId
                }
            }
                    .doOnNext {
                        val intent = Intent(action).apply {
                            putExtra(extraEventId, it)
                        }
                        // Sent only after the insert has returned, so a subscriber to eventIds
                        // that then calls getLocation sees the new row.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    .toCompletable()
                    .subscribeOn(Schedulers.io())

    private fun Cursor.cursorToEventLocation() = EventLocation(
            GeoPoint(
                    this.getDouble(this.getColumnIndex("latitude")),
                    this.getDouble(this.getColumnIndex("longitude"))
            ),
            this.getString(this.getColumnIndex("address"))
    )
}
