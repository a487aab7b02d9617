/*
 * Instance wrapper around static helpers that produce alert text, mode icon URLs, segment status
 * text and location names; each method only delegates to one helper.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;
import android.content.res.Resources;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlerts;

import elrilin.tripkit.routing.ModeInfo;

public class RealtimeTextFormatter {

    public String getAlertText(RealtimeAlert realtimeAlert) {
        return RealtimeAlerts.getDisplayText(realtimeAlert);
    }

    public String getModeInfoText(Resources resources, ModeInfo modeInfo) {
        // Despite the method name, the result is an icon URL for the mode rather than display
        // text.
        return com.elrilin.android.common.util.IconUrls.getUrl(resources, modeInfo);
    }

    public String getStatusText(Context context, elrilin.tripkit.routing.Segment segment) {
        return com.elrilin.android.common.util.TripTextUtils.getSegmentText(context, segment);
    }

    /**
     * Package-private, so only code in this package can call it.
     */
    String getLocationText(Location location) {
        return com.elrilin.android.common.util.TripTextUtils.getLocationName(location);
    }
}
