/*
 * A cursor-backed timetable list with sticky headers. Each cursor position is converted once into
 * a TripService and cached, then combined with realtime vehicle data keyed by service trip id,
 * given a stop if a StopLookup exists, and has its alerts refreshed before it is bound. Rows are
 * grouped under headers by the Julian day of their start time, labelled today, tomorrow or with
 * the full date. getCount reports zero until setTimezone is called. Every notifyDataSetChanged,
 * including those from setTimezone and setRoutes, clears the cached entries, headers and latest
 * time.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.format.Time;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.service.RealtimeAlertLoader;
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder;
import com.elrilin.adapter.ViewHolder;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.tripgo.view.TimetableEntryView;

import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import elrilin.tripkit.routing.RealtimeVehicle;

public class TimetableAdapter extends CursorAdapter implements StickyListHeadersAdapter {
    private static final String TAG =
            DebugLog.makeTag("TimetableAdapter");

    /**
     * A single mapper shared across calls; setCursor points it at a row, so each method sets it
     * before reading a start time.
     */
    private CursorToServiceConverter cursorMapper;
    private StopLookup stopLookup;

    private final NextDepartureFinder dayCalculator;
    private final RealtimeAlertLoader timetableHelper;

    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Both caches are keyed by cursor position and are valid only for the current rows, which is
     * why clearCache empties them.
     */
    private SparseArray<TripService> entryCache = new SparseArray<>();
    private SparseArray<String> headerCache = new SparseArray<>();
    private HashMap<String, RealtimeVehicle> routesById = new HashMap<>();
    /**
     * Long.MIN_VALUE marks that the latest start time has not been computed yet.
     */
    private long latestTime = Long.MIN_VALUE;
    /**
     * A reused Time whose timezone comes from setTimezone; header ids read its gmtoff, and
     * getHeaderView also uses it for day arithmetic and formatting.
     */
    private Time time = new Time();
    private String timezoneId;

    public TimetableAdapter(Context context,
                            CursorToServiceConverter cursorMapper,
                            RealtimeAlertLoader timetableHelper,
                            NextDepartureFinder dayCalculator) {
        super(context, null, 0);

        resources = context.getResources();
        inflater = LayoutInflater.from(context);

        this.cursorMapper = cursorMapper;
        this.timetableHelper = timetableHelper;
        this.dayCalculator = dayCalculator;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.list_item_timetable_entry, parent, false);
    }

    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        // A negative position means the cursor is not on a row, so there is nothing to bind.
        if (cursor == null || cursor.getPosition() < 0) {
            return;
        }

        int position = cursor.getPosition();
        TripService serviceStop = entryCache.get(position);
        if (serviceStop == null) {
            serviceStop = cursorMapper.convert(cursor);
            entryCache.put(position, serviceStop);
        }

        // The realtime update changes the cached entry itself, so it persists across rebinds until
        // the cache is cleared.
        RealtimeVehicle realtimeVehicle = routesById.get(serviceStop.getServiceTripId());
        if (realtimeVehicle != null) {
            serviceStop.updateRealtime(realtimeVehicle);
        }

        // The stop is looked up once and kept on the cached entry; without a lookup it stays null.
        if (serviceStop.stop == null) {
            serviceStop.stop = stopLookup == null ? null : stopLookup.lookupStop(serviceStop.getStopCode());
        }

        timetableHelper.refreshAlerts(serviceStop);

        ((TimetableEntryView) ViewHolder.get(view, R.id.serviceView)).bind(timezoneId, serviceStop, realtimeVehicle);
    }

    @Override
    public int getCount() {
        // Rows stay hidden until a timezone is known, because bindView passes timezoneId to every
        // entry view.
        if (timezoneId == null) {
            return 0;
        }

        return super.getCount();
    }

    public void setTimezone(String timezone) {
        timezoneId = timezone;
        time.switchTimezone(timezone);
        notifyDataSetChanged();
        DebugLog.debug(TAG, "switchTimezone()");
    }

    public long getLatestTime() {
        Cursor cursor = getCursor();
        if (cursor == null || cursor.getCount() == 0) {
            // An empty cursor returns the current Julian day on each call and caches nothing.
            return JulianDay.now();
        }

        if (latestTime != Long.MIN_VALUE) {
            return latestTime;
        }

        int initialPosition = cursor.getPosition();
        try {
            if (!cursor.moveToFirst()) {
                return JulianDay.now();
            }

            // Keeps the largest start time in milliseconds; start times of 3600 and 7200 seconds
            // give 7,200,000.
            do {
                cursorMapper.setCursor(cursor);
                long startTime = cursorMapper.getStartTimeInSecs() * 1000L;
                if (startTime > latestTime) {
                    latestTime = startTime;
                }
            } while (cursor.moveToNext());
        } finally {
            // Restores the cursor position even if the mapper throws, so the scan does not disturb
            // the adapter's cursor.
            cursor.moveToPosition(initialPosition);
        }

        return latestTime;
    }

    public int getRowPosition(int currentTime) {
        return dayCalculator.findNextDeparture(getCursor(), currentTime);
    }

    public void setRoutes(List<RealtimeVehicle> routes) {
        routesById.clear();
        // A later vehicle with the same trip id replaces an earlier one, and an empty list removes
        // all realtime data.
        for (RealtimeVehicle route : routes) {
            routesById.put(route.getServiceTripId(), route);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_timetable_entry_header, parent, false);
        }

        String timeText = headerCache.get(position);
        if (timeText == null) {
            Cursor cursor = (Cursor) getItem(position);
            cursorMapper.setCursor(cursor);
            // Start times are stored in seconds and converted to milliseconds for Time.
            time.set(cursorMapper.getStartTimeInSecs() * 1000L);

            long millis = time.toMillis(true);
            int startTimeInJulianDay = Time.getJulianDay(millis, time.gmtoff);
            // The same Time is then reset to now, so both Julian days are computed in the
            // adapter's timezone.
            time.setToNow();
            millis = time.toMillis(true);
            int currentJulianDay = Time.getJulianDay(millis, time.gmtoff);
            DebugLog.debug(TAG, "startTimeInJulianDay: " + startTimeInJulianDay
                    + ", currentJulianDay: " + currentJulianDay);

            if (startTimeInJulianDay == currentJulianDay) {
                timeText = resources.getString(R.string.today);
            } else if (startTimeInJulianDay == currentJulianDay + 1) {
                timeText = resources.getString(R.string.tomorrow);
            } else {
                time.setJulianDay(startTimeInJulianDay);
                timeText = time.format("%A, %B %d, %Y");
            }

            headerCache.put(position, timeText);
        }

        ((TextView) ViewHolder.get(convertView, R.id.serviceDayHeaderView)).setText(timeText);
        return convertView;
    }

    // Items whose services start on the same Julian day share one header.

    @Override
    public long getHeaderId(int position) {
        Cursor cursor = (Cursor) getItem(position);
        cursorMapper.setCursor(cursor);
        long millis = cursorMapper.getStartTimeInSecs() * 1000L;
        // Uses the shared Time's current gmtoff as the offset when it converts the start time to a
        // Julian day.
        int julianDay = Time.getJulianDay(millis, time.gmtoff);
        DebugLog.debug(TAG, "getHeaderId(" + position + "): " + julianDay);

        return julianDay;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the caches before the base class triggers rebinding, so rows are converted again
        // from the new cursor contents.
        clearCache();
        super.notifyDataSetChanged();
    }

    private void clearCache() {
        entryCache.clear();
        headerCache.clear();
        latestTime = Long.MIN_VALUE;
        DebugLog.verbose(TAG, "clearCache()");
    }

    public interface StopLookup {
        ScheduledStop lookupStop(String gtfsId);
    }
}
