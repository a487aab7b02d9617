/*
 * Turns a list of TripService objects into ContentValues rows keyed by DbFields column names, one
 * per service and in the same order. Each row gets a fresh random id. Required fields are copied
 * directly, while real-time status, mode info as JSON and colour are added only when present. Any
 * alert ids go to the alert store under that same id. An empty list gives an empty array.
 */
package com.ixtevik.android.tripplanner.timetable

import android.content.ContentValues
import com.ixtevik.android.tripplanner.database.DbFields
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import com.google.gson.Gson
import com.elrilin.android.common.util.JulianDay
import elrilin.tripgo.alerts.AlertStore
import java.util.Random

/**
 * Converts entities into [ContentValues] instances that can be
 * inserted into database tables.
 *
 *
 * If a [TripService] has alert ids, they are handed to the realtime
 * alert repository under the newly generated id of the service.
 */
class ServiceContentValuesMapper(
    private val getWheelchairAccessible: WheelchairStatusMapper,
    private val gson: Gson,
    private val realtimeAlertRepository: AlertStore) {


    fun toContentValues(services: List<TripService>): Array<ContentValues> {
        // Every slot is filled with an empty ContentValues up front so that the loop can write
        // into each one by index.
        val contentValuesList = Array(services.size, { _ ->
            ContentValues()
        })
        if (!services.isEmpty()) {
            val random = Random()
            for (i in 0 until services.size) {
                // Ids come from Random, not from the service's contents, so mapping the same
                // service twice gives two different ids.
                val id = random.nextLong()
                val service = services.get(i)
                contentValuesList[i].put(DbFields.ID.name, id)
                contentValuesList[i].put(DbFields.PAIR_IDENTIFIER.name, service.pairIdentifier)
                contentValuesList[i].put(DbFields.STOP_CODE.name, service.stopCode)
                contentValuesList[i].put(DbFields.END_STOP_CODE.name, service.endStopCode)
                contentValuesList[i].put(DbFields.START_TIME.name, service.startTimeInSecs)
                contentValuesList[i].put(DbFields.END_TIME.name, service.endTimeInSecs)
                // The start time is in seconds, and JulianDay.fromMillis takes milliseconds, so it
                // is multiplied by 1000; for example, 86400 seconds becomes 86,400,000 ms.
                contentValuesList[i].put(DbFields.JULIAN_DAY.name, JulianDay.fromMillis(service.startTimeInSecs * 1000))
                contentValuesList[i].put(DbFields.FREQUENCY.name, service.frequency)
                contentValuesList[i].put(DbFields.SERVICE_NUMBER.name, service.serviceNumber)
                contentValuesList[i].put(DbFields.SERVICE_NAME.name, service.serviceName)
                contentValuesList[i].put(DbFields.SERVICE_TRIP_ID.name, service.serviceTripId)
                contentValuesList[i].put(DbFields.SERVICE_OPERATOR.name, service.operator)
                contentValuesList[i].put(DbFields.SEARCH_STRING.name, service.searchString)
                contentValuesList[i].put(DbFields.SERVICE_TIME.name, service.scheduledTimeInSecs)
                contentValuesList[i].put(DbFields.SERVICE_DIRECTION.name, service.direction)
                // The stored value is what the wheelchair status mapper derives from the whole
                // service, not a field copied from it.
                contentValuesList[i].put(
                    DbFields.WHEELCHAIR_ACCESSIBLE.name,
                    getWheelchairAccessible.toWheelchairStatus(service))
                val realTimeStatus = service.realTimeStatus
                // Optional columns are put only when the value is non-null, so those keys are left
                // out of the row rather than stored as null.
                if (realTimeStatus != null) {
                    contentValuesList[i].put(DbFields.REAL_TIME_STATUS.name, realTimeStatus.toString())
                }
                val modeInfo = service.modeInfo
                if (modeInfo != null) {
                    // Mode info is stored as a JSON string made by Gson, so reading it back means
                    // parsing that JSON.
                    val mode = gson.toJson(modeInfo)
                    contentValuesList[i].put(DbFields.MODE_INFO.name, mode)
                }
                val serviceColor = service.serviceColor
                if (serviceColor != null) {
                    contentValuesList[i].put(DbFields.SERVICE_COLOR_RED.name, serviceColor.red)
                    contentValuesList[i].put(DbFields.SERVICE_COLOR_BLUE.name, serviceColor.blue)
                    contentValuesList[i].put(DbFields.SERVICE_COLOR_GREEN.name, serviceColor.green)
                }
                val alerts = service.alertIds
                if (alerts != null) {
                    // The key is the same random id written to the ID column above, which ties
                    // these alert ids to this row.
                    realtimeAlertRepository.markAlertsRead(id.toString(), alerts.toList())
                }
            }
        }

        return contentValuesList
    }
}
