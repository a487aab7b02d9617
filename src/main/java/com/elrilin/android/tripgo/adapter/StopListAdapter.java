/*
 * List adapter that shows the timetable items of one service as ServiceStopView rows. Each row
 * gets a vehicle icon derived from the type of the scheduled stop passed in, using the real-time
 * variant when the item's status says so. Each row also gets a flag telling whether its stop code
 * matches that stop or one of its children. Items are fetched by position with a bounds check, and
 * each item's id is its service id.
 */
package com.elrilin.android.tripgo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtevik.android.tripplanner.view.ServiceStopView;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem;

import java.util.List;

import elrilin.tripkit.routing.ModeCompat;

public class StopListAdapter extends BaseAdapter {
    private Context context;
    private ScheduledStop stop;
    private List<ServiceTimetableItem> stops;

    public StopListAdapter(Context resources, List<ServiceTimetableItem> stops, ScheduledStop stop) {
        this.context = resources;
        this.stop = stop;
        this.stops = stops;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return stops == null ? 0 : stops.size();
    }

    public ServiceTimetableItem getStopAt(int position) {
        // Out-of-range positions give null instead of throwing, and callers map that null to -1 or
        // null.
        if (position >= 0 && position < stops.size()) {
            return stops.get(position);
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getStopAt(position);
    }

    @Override
    public long getItemId(int position) {
        ServiceTimetableItem stop = getStopAt(position);
        return stop == null ? -1 : stop.serviceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceStopView view;
        if (convertView == null) {
            view = new ServiceStopView(context);
        } else {
            view = (ServiceStopView) convertView;
        }

        // A recycled convertView is cast directly, so every view this list recycles must be a
        // ServiceStopView.
        ServiceTimetableItem item = stops.get(position);
        if (item == null) return view;

        boolean realTime = item.realTimeStatus == RealTimeStatus.IS_REAL_TIME;

        // With no scheduled stop, or no mode for its type, resId stays -1 and is passed to bind
        // unchanged.
        ModeCompat mr = ScheduledStop.convertStopTypeToVehicleMode(this.stop == null ? null : this.stop.getType());
        int resId = mr == null ? -1 : (realTime ? mr.getRealTimeIconRes() : mr.getIconRes());

        // The flag is true only when the row's code equals the stop's own code or a child's code.
        view.bind(item, resId, this.stop != null && findStopByCode(item.stop.getCode()) != null);
        return view;
    }

    public String getCodeAt(int position) {
        ServiceTimetableItem item = getStopAt(position);
        return item == null ? null : item.stop.getCode();
    }

    /**
     * Checks the parent's code first, then the children in order, and returns the first match; it
     * returns null when nothing matches or there is no stop.
     */
    private ScheduledStop findStopByCode(String code) {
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

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
}
