/*
 * A plain holder whose public fields are set once by the constructor. upcoming is the only
 * non-final field, so it alone can change after the item is built.
 */
package com.elrilin.android.tripgo.timetable;

import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.ServiceStop;

/**
 * One stop of a service's timetable: the stop with its times, the service's colour and real-time
 * status, whether the service ends there, and whether it is still ahead of the queried stop.
 */
public class ServiceTimetableItem {
    public final int serviceId;
    public final RealTimeStatus realTimeStatus;
    public final boolean atTerminal;
    /**
     * The stop is held by reference, so changes to that ServiceStop object show through this item.
     */
    public final ServiceStop stop;
    public final int color;
    public boolean upcoming;

    public ServiceTimetableItem(int serviceId, RealTimeStatus realTimeStatus, boolean atTerminal, ServiceStop stop,
                                int color, boolean upcoming) {
        this.serviceId = serviceId;
        this.realTimeStatus = realTimeStatus;
        this.atTerminal = atTerminal;
        this.stop = stop;
        this.color = color;
        this.upcoming = upcoming;
    }
}
