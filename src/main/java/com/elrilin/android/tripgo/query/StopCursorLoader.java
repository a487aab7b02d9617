/*
 * Turns a cursor of stops along one service into sorted timetable items plus map polyline
 * segments; call simply runs loadStops. loadStops walks the cursor once, keeping the first row for
 * each stop code and caching one decoded shape per service id. It then sorts the items by time,
 * flags items from the viewed stop onward as upcoming, and splits each cached shape around the
 * viewed stop. The shape cache lives in a field, so a second call reuses shapes decoded earlier.
 */
package com.elrilin.android.tripgo.query;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.ServiceStop;
import com.elrilin.android.tripgo.cursor.CursorColumns;
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import rx.functions.Func0;

public class StopCursorLoader implements Func0 {
    /**
     * Keyed by service id, each value pairs a colour with a decoded path; loadStops fills it and
     * buildSegments reads it.
     */
    private SparseArray<Pair<Integer, List<LatLng>>> shapes = new SparseArray<>();
    private final Cursor cursor;
    private ScheduledStop stop;

    public StopCursorLoader(ScheduledStop stop, Cursor cursor) {
        this.stop = stop;
        this.cursor = cursor;
    }

    /**
     * Matches the viewed stop's own code first, then its children's codes in order.
     */
    public ScheduledStop findStop(String code) {
        if (stop != null) {
            if (TextUtils.equals(stop.getCode(), code)) {
                return stop;
            }

            if (stop.hasChildren()) {
                for (ScheduledStop s : stop.getChildren()) {
                    if (TextUtils.equals(s.getCode(), code)) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    public Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>> loadStops() {
        // A null or empty cursor gives two empty lists and leaves shapes untouched.
        if (cursor == null || cursor.getCount() == 0) {
            return new Pair<>(Collections.emptyList(), Collections.emptyList());
        }

        List<ServiceTimetableItem> serviceTimetableItems = new ArrayList<ServiceTimetableItem>();
        // Column indices are static and are initialised from the first cursor seen, while the
        // serviceId index is still negative; later cursors reuse those indices.
        if (CursorColumns.serviceId < 0) {
            CursorColumns.init(cursor);
        }

        HashSet<String> codes = new HashSet<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String code = cursor.getString(CursorColumns.code);
            // Only the first row for each code is kept; for example, rows with codes A, B, A yield
            // items for A and B only.
            if (codes.contains(code)) {
                continue;
            }
            codes.add(code);
            int service = cursor.getInt(CursorColumns.serviceId);
            String pattern = cursor.getString(CursorColumns.address);

            String name = cursor.getString(CursorColumns.name);
            int bearing = cursor.getInt(CursorColumns.bearing);
            RealTimeStatus status = RealTimeStatus.from(cursor.getString(CursorColumns.realTimeStatus));
            long departureSecs = cursor.getLong(CursorColumns.departure);
            long arrivalTime = cursor.getLong(CursorColumns.arrival);
            int color = cursor.getInt(CursorColumns.color);
            double lat = cursor.getDouble(CursorColumns.lat);
            double lng = cursor.getDouble(CursorColumns.lon);
            int wheelchair = cursor.getInt(CursorColumns.wheelchair);

            ServiceStop stop = new ServiceStop();
            stop.setLat(lat);
            stop.setLon(lng);
            stop.setBearing(bearing);
            stop.setName(name);
            stop.setAddress(pattern);
            stop.setCode(code);
            stop.setDepartureSecs(departureSecs);
            stop.setArrivalTime(arrivalTime);
            // A value of -1 leaves accessibility unset, 1 means true, and any other value means
            // false.
            if (wheelchair != -1) {
                stop.setWheelchairAccessible(wheelchair == 1 ? Boolean.TRUE : Boolean.FALSE);
            }

            // This reduces to departureSecs == 0, because the first clause is true whenever
            // departure is zero; such items sort by arrival time.
            boolean atTerminal = (cursor.getPosition() != 0 || departureSecs == 0L) && departureSecs == 0L;

            // Rows for the viewed stop or any of its children take the viewed stop's type.
            if (this.stop != null && findStop(code) != null) {
                stop.setType(this.stop.getType());
            }

            // Only the first non-empty polyline per service is decoded; a null or empty polyline
            // leaves the slot open for a later row.
            if (shapes.get(service) == null) {
                String points = cursor.getString(CursorColumns.encodedPolyline);
                if (points != null && !points.isEmpty()) {
                    List<LatLng> path = PolyUtil.decode(points);
                    shapes.put(service, new Pair<>(color, path));
                }
            }

            serviceTimetableItems.add(new ServiceTimetableItem(service, status, atTerminal, stop, color, false));
        }

        Collections.sort(serviceTimetableItems, (lhs, rhs) -> compareByTime(lhs, rhs));
        // Runs after sorting because it flags items by their list order.
        markCurrentStop(serviceTimetableItems);
        List<SegmentPolylineMapper.Segment> segments = buildSegments();
        return new Pair<>(serviceTimetableItems, segments);
    }

    /**
     * Returns the same pair as loadStops, untyped.
     */
    @Override
    public Object call() {
        return loadStops();
    }

    private static int compareByTime(ServiceTimetableItem a, ServiceTimetableItem b) {
        // Terminal items compare by arrival and others by departure; for example, 1000 against 400
        // gives 600, so a sorts after b.
        long atime = a.atTerminal ? a.stop.getArrivalTime() : a.stop.departureSecs();
        long btime = b.atTerminal ? b.stop.getArrivalTime() : b.stop.departureSecs();
        return (int) (atime - btime);
    }

    // Splits each shape at the first point within 10 m of the stop.
    private List<SegmentPolylineMapper.Segment> buildSegments() {
        // The first point within 10 m of the stop ends the first part and starts the second, so
        // both parts contain it. For a five-point path matching at index 2, the parts are points
        // 0–2, marked false, and points 2–4, marked true. A shape with no near point is added
        // whole, flagged with viewed, which stays true once any earlier shape in ascending
        // service-id order matched.
        List<SegmentPolylineMapper.Segment> segments = new ArrayList<>();
        boolean viewed = false;
        for (int i = 0; i < shapes.size(); i++) {
            Pair<Integer, List<LatLng>> shape = shapes.valueAt(i);
            int pos = -1;
            for (int j = 0; j < shape.second.size(); j++) {
                LatLng p = shape.second.get(j);
                Location p2 = new Location(p.latitude, p.longitude);
                // With a null stop no point ever matches, so every shape is added unsplit.
                if (stop != null && p2.distanceTo(stop) < 10) {
                    viewed = true;
                    pos = j;
                    break;
                }
            }
            if (pos == -1) {
                segments.add(new SegmentPolylineMapper.Segment(shape.second, shape.first, viewed));
            } else {
                segments.add(new SegmentPolylineMapper.Segment(shape.second.subList(0, pos + 1), shape.first, false));
                segments.add(new SegmentPolylineMapper.Segment(shape.second.subList(pos, shape.second.size()), shape.first, true));
            }
        }
        return segments;
    }

    private void markCurrentStop(List<ServiceTimetableItem> serviceTimetableItems) {
        // Items before the first one whose code equals the viewed stop's code get upcoming false;
        // that item and all after it get true. With a null stop or no match, every item is false.
        boolean found = false;
        for (ServiceTimetableItem item : serviceTimetableItems) {
            if (stop != null && item.stop.getCode().equals(stop.getCode())) {
                found = true;
            }
            item.upcoming = found;
        }
    }
}
