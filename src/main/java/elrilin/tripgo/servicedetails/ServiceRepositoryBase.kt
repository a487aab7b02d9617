/*
 * Reads a service's stored route through the content resolver: the shapes for the trip id, each
 * shape's stop times, and each stop time's stop row. fetchServiceDetails builds one map segment
 * per shape and one timetable item per stop, in shape order, then marks the first and last items
 * as terminals. If saveServiceStops has not completed first, the read finds no shapes and yields
 * two empty lists.
 */
package elrilin.tripgo.servicedetails

import android.content.Context
import android.database.Cursor
import android.util.Pair
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.ServiceStop
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import com.google.maps.android.PolyUtil
import com.ixtevik.android.tripplanner.database.DbColumns
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider.ServiceStopsUris
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

/**
 * A service's route: saved from the server by the stops saver, then read back as its stops in
 * order (those it still travels to upcoming) and its shapes as map segments.
 */
class ServiceRepositoryBase(
    private val context: Context,
    private val serviceStopsSaver: ServiceStopsSaver
) : ServiceRepository {

    /** A service whose route is stored already is not saved again, so its stops are read once. */
    override fun saveServiceStops(service: TripService, stop: ScheduledStop): Completable =
        Completable.defer {
            // Any shape row for the trip id counts as stored. The cursor is closed before the
            // chosen Completable runs, because use closes it when its block ends.
            query(ServiceStopsUris.shapesUri(), DbColumns.SERVICE_TRIP_ID.name, service.serviceTripId).use { stored ->
                if (stored.count > 0) Completable.complete() else serviceStopsSaver.saveServiceStops(service, stop)
            }
        }.subscribeOn(Schedulers.io())

    override fun fetchServiceDetails(service: TripService, stop: ScheduledStop): Single<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>> =
        Single.fromCallable<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>> {
            val items = ArrayList<ServiceTimetableItem>()
            val segments = ArrayList<SegmentPolylineMapper.Segment>()
            query(ServiceStopsUris.shapesUri(), DbColumns.SERVICE_TRIP_ID.name, service.serviceTripId).use { shapes ->
                while (shapes.moveToNext()) {
                    val color = shapes.getInt(shapes.getColumnIndexOrThrow(DbColumns.SERVICE_COLOR.name))
                    // Travelled is stored as an integer, and only 1 counts as true.
                    val travelled = shapes.getInt(shapes.getColumnIndexOrThrow(DbColumns.TRAVELLED.name)) == 1
                    val waypoints = shapes.getString(shapes.getColumnIndexOrThrow(DbColumns.ENCODED_POLYLINE.name))
                    // A shape with no encoded polyline still yields a segment with no points, so
                    // there is exactly one segment per shape row.
                    segments.add(SegmentPolylineMapper.Segment(if (waypoints == null) emptyList() else PolyUtil.decode(waypoints), color, travelled))
                    val shapeId = shapes.getString(shapes.getColumnIndexOrThrow(DbColumns.ID.name))
                    for (serviceStop in stopsOfShape(shapeId)) {
                        // Items take the shape's color and travelled flag; the terminal flag
                        // starts false and is set afterwards. Stops are sorted within each shape
                        // only, so items follow the shapes' cursor order.
                        items.add(ServiceTimetableItem(service.id.toInt(), service.realTimeStatus, false, serviceStop, color, travelled))
                    }
                }
            }
            // The service's first and last stops are its terminals.
            Pair(items.mapIndexed { i, item ->
                if (i == 0 || i == items.lastIndex)
                    // Example: with five items, indices 0 and 4 are rebuilt with the terminal flag
                    // true. A single item is both first and last.
                    ServiceTimetableItem(item.serviceId, item.realTimeStatus, true, item.stop, item.color, item.upcoming)
                else item
            }, segments)
        }.subscribeOn(Schedulers.io())

    /** A shape's stops in the order the service calls at them (by departure, else arrival). */
    private fun stopsOfShape(shapeId: String): List<ServiceStop> {
        val stops = ArrayList<ServiceStop>()
        query(ServiceStopsUris.stopTimesUri(), DbColumns.SERVICE_SHAPE_ID.name, shapeId).use { times ->
            while (times.moveToNext()) {
                // Each stop time becomes one stop even when no stop row matches; in that case
                // name, address and position stay unset.
                val stop = ServiceStop()
                stop.code = times.getString(times.getColumnIndexOrThrow(DbColumns.STOP_CODE.name))
                stop.setDepartureSecs(times.getLong(times.getColumnIndexOrThrow(DbColumns.DEPARTURE_TIME.name)))
                stop.arrivalTime = times.getLong(times.getColumnIndexOrThrow(DbColumns.ARRIVAL_TIME.name))
                val stopTimeId = times.getString(times.getColumnIndexOrThrow(DbColumns.ID.name))
                query(ServiceStopsUris.stopsUri(), DbColumns.SERVICE_STOP_ID.name, stopTimeId).use { place ->
                    if (place.moveToFirst()) {
                        stop.name = place.getString(place.getColumnIndexOrThrow(DbColumns.NAME.name))
                        stop.address = place.getString(place.getColumnIndexOrThrow(DbColumns.ADDRESS.name))
                        stop.lat = place.getDouble(place.getColumnIndexOrThrow(DbColumns.LAT.name))
                        stop.lon = place.getDouble(place.getColumnIndexOrThrow(DbColumns.LON.name))
                    }
                }
                stops.add(stop)
            }
        }
        // A zero departure counts as missing, so the arrival is used instead. Example: departures
        // 0 and 600, where the first has arrival 300, sort as 300 then 600.
        return stops.sortedBy { if (it.departureSecs() != 0L) it.departureSecs() else it.arrivalTime }
    }

    /**
     * Throws if the resolver returns no cursor. The caller must close the cursor, and every caller
     * does so through use.
     */
    private fun query(uri: android.net.Uri, column: String, value: String): Cursor =
        context.contentResolver.query(uri, null, "$column = ?", arrayOf(value), null)!!
}
