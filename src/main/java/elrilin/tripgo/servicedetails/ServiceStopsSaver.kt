/*
 * Fetches a service trip's shapes through ServiceShapeFetcher, writes shape, stop time and stop
 * rows to the service-stops content provider, and then notifies observers. Nothing runs until the
 * returned Completable is subscribed, and the work then runs on the io scheduler. An exception
 * from the fetch or from an insert ends the Completable with an error. Rows are linked by ids made
 * here: each stop time stores its shape's id, and each stop row reuses its stop time's id as
 * SERVICE_STOP_ID.
 */
package elrilin.tripgo.servicedetails

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import com.ixtevik.android.tripplanner.api.ServiceShapeFetcher
import com.ixtevik.android.tripplanner.database.DbFields
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import com.ixtevik.android.tripplanner.util.RegionUtils
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.util.DebugLog
import com.elrilin.android.common.util.JulianDay
import rx.Completable
import rx.functions.Action0
import rx.schedulers.Schedulers
import java.util.Random

class ServiceStopsSaver(
    private val context: Context,
    private val getWheelchairAccessible: WheelchairStatusMapper
) {
    private val logTag = DebugLog.makeTag("API_8")

    fun saveServiceStops(
        service: TripService,
        stop: ScheduledStop
    ): Completable {
        return Completable.fromAction(Action0 {
            val serviceTripId = service.serviceTripId
            // The region is taken from the stop, not the service, and is passed with the trip id
            // and start time to the fetch.
            val region = RegionUtils.getRegion(stop)
            val startTime = service.startTimeInSecs

            val shapeInserts = ArrayList<ContentValues>()
            val stopTimeInserts = ArrayList<ContentValues>()
            val stopInserts = ArrayList<ContentValues>()

            // A null result is treated as no shapes, so only the change notification below takes
            // place.
            val shapes = ServiceShapeFetcher.fetch(context, serviceTripId, region, startTime)
            DebugLog.debug(logTag, "Fetched for : $serviceTripId")
            val r = Random()
            for (shape in shapes ?: emptyList()) {
                // Ids are random values from 0 until Integer.MAX_VALUE, drawn from one Random per
                // save.
                val sampleShapeId = r.nextInt(Integer.MAX_VALUE)
                val serviceShape = ContentValues()
                serviceShape.put(DbFields.ID.name, sampleShapeId)
                serviceShape.put(DbFields.SERVICE_TRIP_ID.name, serviceTripId)
                // Booleans are stored as 1 or 0.
                serviceShape.put(DbFields.TRAVELLED.name, if (shape.isTravelled) 1 else 0)

                val serviceStops = shape.stops
                serviceShape.put(
                    DbFields.HAS_SERVICE_STOPS.name,
                    if (serviceStops != null && !serviceStops.isEmpty()) 1 else 0
                )
                serviceShape.put(
                    DbFields.SERVICE_COLOR.name,
                    if (shape.serviceColor != null) shape.serviceColor!!.color else Color.BLACK
                )
                serviceShape.put(DbFields.WAYPOINT_ENCODING.name, shape.encodedWaypoints)
                shapeInserts.add(serviceShape)

                // A shape without stops still gets its row, flagged with HAS_SERVICE_STOPS 0, but
                // adds no stop time or stop rows.
                if (serviceStops == null || serviceStops.isEmpty()) continue
                for (stopTime in serviceStops) {
                    val sampleStopTimeId = r.nextInt(Integer.MAX_VALUE)
                    val stopTimeCV = ContentValues()
                    // This links the stop time back to the shape row built above.
                    stopTimeCV.put(DbFields.SERVICE_SHAPE_ID.name, sampleShapeId)
                    stopTimeCV.put(DbFields.ID.name, sampleStopTimeId)
                    stopTimeCV.put(DbFields.STOP_CODE.name, stopTime.getCode())
                    stopTimeCV.put(DbFields.DEPARTURE_TIME.name, stopTime.departureSecs())
                    stopTimeCV.put(DbFields.ARRIVAL_TIME.name, stopTime.getArrivalTime())
                    // Stored as null when the stop has no type.
                    stopTimeCV.put(DbFields.STOP_TYPE.name, stopTime.getType()?.toString())
                    stopTimeCV.put(
                        DbFields.WHEELCHAIR_ACCESSIBLE.name,
                        getWheelchairAccessible.toWheelchairStatus(stopTime)
                    )

                    // Fall back to the arrival time when there is no departure time.
                    var time = stopTime.departureSecs()
                    // For example, a departure of 0 and an arrival of 1,700,000 seconds gives
                    // fromMillis(1,700,000,000). When both are 0, the Julian day is stored as 0
                    // instead of being computed.
                    if (time == 0L) time = stopTime.getArrivalTime()
                    val julianDay = if (time == 0L) 0 else JulianDay.fromMillis(time * 1000)
                    stopTimeCV.put(DbFields.JULIAN_DAY.name, julianDay)
                    stopTimeInserts.add(stopTimeCV)

                    val serviceStopCV = ContentValues()
                    // The stop row shares its id with the stop time built just above, which pairs
                    // the two tables.
                    serviceStopCV.put(
                        DbFields.SERVICE_STOP_ID.name,
                        sampleStopTimeId
                    )
                    serviceStopCV.put(DbFields.NAME.name, stopTime.getName())
                    serviceStopCV.put(DbFields.ADDRESS.name, stopTime.getAddress())
                    serviceStopCV.put(DbFields.LAT.name, stopTime.getLat())
                    serviceStopCV.put(DbFields.LON.name, stopTime.getLon())
                    serviceStopCV.put(DbFields.BEARING.name, stopTime.getBearing())
                    serviceStopCV.put(DbFields.LOCATION_TYPE.name, 2)
                    serviceStopCV.put(DbFields.EXACT.name, 1)
                    serviceStopCV.put(DbFields.IS_DYNAMIC.name, 0)
                    stopInserts.add(serviceStopCV)
                }
            }

            // Tables are filled in the order shapes, stop times, stops, and an empty list skips
            // its insert.
            if (!shapeInserts.isEmpty()) {
                context.contentResolver.bulkInsert(
                    ServiceStopsProvider.ServiceStopsUris.shapesUri(),
                    shapeInserts.toTypedArray()
                )
            }
            if (!stopTimeInserts.isEmpty()) {
                context.contentResolver.bulkInsert(
                    ServiceStopsProvider.ServiceStopsUris.stopTimesUri(),
                    stopTimeInserts.toTypedArray()
                )
            }
            if (!stopInserts.isEmpty()) {
                context.contentResolver.bulkInsert(
                    ServiceStopsProvider.ServiceStopsUris.stopsUri(),
                    stopInserts.toTypedArray()
                )
            }

            // The notification is sent even when nothing was inserted.
            context.contentResolver.notifyChange(ServiceStopsProvider.ServiceStopsUris.notifyUri(), null)
            DebugLog.info(logTag, "Notify change for: $serviceTripId")
        })
            .subscribeOn(Schedulers.io())
    }
}
