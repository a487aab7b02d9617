/*
 * Builds Google Maps MarkerOptions for a stop in a service timetable. A stop with a type gets a
 * rotated pin bitmap from MarkerBuilder, carrying a mode icon and a departure time label drawn
 * with TimeLabelRenderer. A stop without a type gets a plain circle whose colours depend on
 * whether the stop is upcoming. The static getStopIcon chooses the pin's icon.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.ixtevik.android.tripplanner.R;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.ServiceStop;
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem;
import com.elrilin.android.tripgo.view.marker.MapMarkers;
import com.elrilin.android.tripgo.view.marker.MarkerBuilder;

import java.util.concurrent.TimeUnit;

import elrilin.tripkit.routing.ModeCompat;

public class StopMarkerFactory {
    private final Context context;
    private final TimeLabelRenderer labelRenderer;

    public StopMarkerFactory(Context context, TimeLabelRenderer labelRenderer) {
        this.context = context;
        this.labelRenderer = labelRenderer;
    }

    /**
     * A null mode falls back to the generic location drawable. Only RealTimeStatus.IS_REAL_TIME
     * selects the real-time icon; any other status, including null, uses the normal mode icon.
     */
    public static Drawable getStopIcon(Resources resources, ModeCompat mode, RealTimeStatus isRealTime) {
        return mode != null
                ? isRealTime == RealTimeStatus.IS_REAL_TIME
                    ? mode.getRealTimeIcon(resources)
                    : mode.getIcon(resources)
                 :resources.getDrawable(R.drawable.v4_ic_map_location);
    }

    public MarkerOptions createStopMarker(
            ServiceTimetableItem stopVM, String timeZone, String timeLabel) {
        ServiceStop stop = stopVM.stop;
        // The stop's type decides between the pin marker and the circle marker.
        if (stop.getType() != null) {
            // The departure time is converted from seconds to milliseconds for the label, e.g.
            // 3600 becomes 3600000. The builder returns the bitmap together with a horizontal
            // anchor fraction.
            Pair<Bitmap, Float> created = new MarkerBuilder(context.getResources(), labelRenderer)
                    .setRotated(true)
                    .setHeading(stop.getBearing())
                    .setIcon(getStopIcon(context.getResources(), ScheduledStop.convertStopTypeToVehicleMode(stop.getType()), stopVM.realTimeStatus))
                    .setIconScale(1f)
                    .setBaseResource(R.drawable.ic_map_pin_base)
                    .setIconResource(R.drawable.ic_map_pin_pointer)
                    .setMirrored(false)
                    .setWithLabel(true)
                    .setLabel(TimeUnit.SECONDS.toMillis(stop.departureSecs()), timeLabel)
                    .build();
            // The anchor y of 1 puts the bottom of the pin on the stop, and the info window opens
            // from the top. The time zone string is used as the marker snippet.
            return new MarkerOptions()
                    .position(new LatLng(stop.getLat(), stop.getLon()))
                    .draggable(false)
                    .title(stop.getName())
                    .snippet(timeZone)
                    .icon(BitmapDescriptorFactory.fromBitmap(created.first))
                    .anchor(created.second, 1f)
                    .infoWindowAnchor(created.second, 0f);
        } else {
            // Upcoming stops are filled with the item's colour and a white second colour. Past
            // stops use gray and light gray, and !upcoming is passed as the final flag.
            Bitmap bitmap = MapMarkers.createCircleBitmap((int) context.getResources().getDimension(R.dimen.stop_circle_pin_diameter),
                    stopVM.upcoming ? stopVM.color : Color.GRAY,
                    stopVM.upcoming ? Color.WHITE : Color.LTGRAY,
                    !stopVM.upcoming);

            // A circle is anchored at its centre, with the info window at its top centre.
            return new MarkerOptions()
                    .position(new LatLng(stop.getLat(), stop.getLon()))
                    .draggable(false)
                    .title(stop.getName())
                    .snippet(timeZone)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(0.5f, 0.5f)
                    .infoWindowAnchor(0.5f, 0f);
        }
    }
}
