/*
 * Reads upcoming timetable services from the content provider as background work, and for each
 * favourite service that has not yet ended, looks up its stop and region and hands all three to
 * AlarmUtils to schedule reminders. enqueueUpdate queues the work; onCreate injects stopDao before
 * onHandleWork runs, and loadStop depends on that. All rows are copied into TripService objects
 * before any reminder is scheduled, using column indexes cached in _COLS, and the cursor is closed
 * in the finally block.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.util.AlarmUtils;
import com.ixtevik.android.tripplanner.util.RegionUtils;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import elrilin.tripkit.routing.ServiceColor;

public class AlarmScheduleService extends JobIntentService {

	public static final String TAG = AlarmScheduleService.class
			.getSimpleName();

	@Inject
	ContentQueryHelper stopDao;

	/**
	 * Every enqueue for this class uses job id 1003, since JobIntentService expects one fixed id
	 * per service class.
	 */
	public static void enqueueUpdate(Context context) {
		Intent intent = new Intent(context, AlarmScheduleService.class);
		intent.setAction("RemindersReceiver._update_from_db");
		JobIntentService.enqueueWork(context, AlarmScheduleService.class,
				1003, intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Injection has to happen here, before any onHandleWork call, because loadStop reads
		// stopDao.
		AndroidInjection.inject(this);
	}

	@Override
	protected void onHandleWork(Intent arg0) {
		// The intent and its action are never read, so each run rescans the whole table.
		scheduleReminders(RegionUtils.getRegions());
	}

	private void scheduleReminders(List<Region> _regions) {
		AlarmUtils alarmUtils = AlarmUtils.getInstance(this);
		Cursor cursor = null;
		try {
			// Only rows whose START_TIME exceeds JulianDay.now()/1000 + 300 are read. For example, JulianDay.now() =
			// 1,000,000 gives a cutoff of 1300.
			cursor = getContentResolver()
					.query(TimetableProvider.SERVICES_TABLE.getContentUri(), null,
							DbColumns.START_TIME + " > ?",
							new String[] { String
									.valueOf(JulianDay.now() / 1000L + 300L) },
							null);
			if (cursor != null && cursor.moveToFirst()) {
				List<TripService> serviceList = new LinkedList<TripService>();
				do {
					TripService stopTime = new TripService();
					// Indexes are resolved only once per process, from the first cursor seen, and
					// later queries reuse them. This works because the query always passes a null
					// projection and so returns the same columns.
					if (_COLS.idColumn < 0) {
						_COLS.resolveColumns(cursor);
					}
					stopTime.setId(cursor.getLong(_COLS.idColumn));
					stopTime.setCode(cursor.getString(_COLS.codeColumn));
					stopTime.setStartTimeInSecs(cursor
							.getLong(_COLS.startTimeColumn));
					stopTime.setEndTimeInSecs(cursor.getLong(_COLS.endTimeColumn));
					stopTime.setName(cursor.getString(_COLS.nameColumn));
					stopTime.setServiceNumber(cursor.getString(_COLS.numberColumn));
					stopTime.setOperator(cursor.getString(_COLS.operatorColumn));
					stopTime.setAddress(cursor.getString(_COLS.addressColumn));
					stopTime.setStopCode(cursor.getString(_COLS.serviceColumn));
					int capacity = cursor.getInt(_COLS.capacityColumn);
					stopTime.setCapacity(capacity);
					// Any positive value marks a favourite; zero or a negative value does not.
					stopTime.setFavourite(cursor.getInt(_COLS.favouriteColumn) > 0);
					stopTime.setRealTimeStatus(RealTimeStatus.from(cursor
							.getString(_COLS.statusColumn)));
					// The red, green and blue values come from the indexes cached as routeColumn,
					// tripColumn and segmentColumn.
					ServiceColor serviceColor = new ServiceColor();
					serviceColor.setRed(cursor.getInt(_COLS.routeColumn));
					serviceColor.setGreen(cursor.getInt(_COLS.tripColumn));
					serviceColor.setBlue(cursor.getInt(_COLS.segmentColumn));
					stopTime.setServiceColor(serviceColor);
					serviceList.add(stopTime);
				} while (cursor.moveToNext());
				// The same divisor as the query cutoff is used, but without the added 300. For
				// example, JulianDay.now() = 1,000,000 gives 1000, so a favourite ending at 1001
				// is scheduled and one ending at 1000 is skipped.
				long currentTime = JulianDay.now() / 1000;
				for (TripService service : serviceList) {
					if (service.isFavourite()) {
						if (service.getEndTimeInSecs() > currentTime) {
							// loadStop returns null when no stop matches or the lookup throws, and
							// that null is passed on unchanged to getRegion and
							// scheduleTimetableReminders.
							ScheduledStop stop = loadStop(service.getStopCode());
							Region region = RegionUtils.getRegion(stop);
							alarmUtils.scheduleTimetableReminders(service, stop,
									region);
						}
					}
				}
			}
		} finally {
			// Closing in finally also covers exceptions thrown while reading rows or scheduling
			// reminders.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

	}

	/**
	 * The stop of that code kept on the device, read as the map reads it. Returns null when no row
	 * matches the code or when the query fails.
	 */
	private ScheduledStop loadStop(String stopCode) {
		try {
			List<ScheduledStop> stops = stopDao.queryStops(DbColumns.STOP_CODE + "=?", new String[] { stopCode });
			// When several stops share the code, only the first one returned is used.
			return stops.isEmpty() ? null : stops.get(0);
		} catch (Exception e) {
			// Every exception from the query is swallowed here; the caller only sees null.
			DebugLog.error(TAG, "Error loading regions", e);
			return null;
		}
	}

	// Column indexes are resolved from the first cursor and cached.
	private static class _COLS {

		/**
		 * -1 marks an unresolved index, and only idColumn is tested before resolving.
		 */
		static int idColumn = -1;
		static int codeColumn = -1;
		static int startTimeColumn = -1;
		static int endTimeColumn = -1;
		static int capacityColumn = -1;
		static int nameColumn = -1;
		static int numberColumn = -1;
		static int operatorColumn = -1;
		static int addressColumn = -1;
		static int serviceColumn = -1;
		static int routeColumn = -1;
		static int tripColumn = -1;
		static int segmentColumn = -1;
		static int statusColumn = -1;
		static int favouriteColumn = -1;

		/**
		 * getColumnIndex returns -1 for a column the cursor lacks.
		 */
		static void resolveColumns(Cursor cursor) {
			idColumn = cursor
					.getColumnIndex(DbColumns.ID.getName());
			codeColumn = cursor.getColumnIndex(DbColumns.SERVICE_TRIP_ID.getName());
			startTimeColumn = cursor
					.getColumnIndex(DbColumns.START_TIME.getName());
			endTimeColumn = cursor
					.getColumnIndex(DbColumns.END_TIME.getName());
			capacityColumn = cursor.getColumnIndex(DbColumns.CAPACITY.getName());
			nameColumn = cursor
					.getColumnIndex(DbColumns.SERVICE_NAME.getName());
			numberColumn = cursor.getColumnIndex(DbColumns.SERVICE_NUMBER.getName());
			operatorColumn = cursor.getColumnIndex(DbColumns.SERVICE_OPERATOR.getName());
			// The address is read from SERVICE_DIRECTION, and serviceColumn holds the STOP_CODE
			// index that is later stored as the stop code.
			addressColumn = cursor.getColumnIndex(DbColumns.SERVICE_DIRECTION.getName());
			serviceColumn = cursor.getColumnIndex(DbColumns.STOP_CODE.getName());
			routeColumn = cursor.getColumnIndex(DbColumns.SERVICE_COLOR_RED.getName());
			tripColumn = cursor
					.getColumnIndex(DbColumns.SERVICE_COLOR_GREEN.getName());
			segmentColumn = cursor.getColumnIndex(DbColumns.SERVICE_COLOR_BLUE.getName());
			statusColumn = cursor.getColumnIndex(DbColumns.REAL_TIME_STATUS.getName());
			favouriteColumn = cursor.getColumnIndex(DbColumns.FAVOURITE.getName());
		}
	}
}
