/*
 * Holds one leg of a trip as Gson reads it from the merged segment JSON, plus alerts and a trip
 * attached afterwards through setAlerts and setTrip. Several getters derive display values rather
 * than return fields directly. The vehicle and its icon come from modeInfo through ModeCompat, and
 * the colour falls back from the service to the mode. Visibility is ranked against a requested
 * context. The action and notes become texts by replacing tokens with service fields, the start
 * time and the duration.
 */
package elrilin.tripkit.routing;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.elrilin.android.common.R;
import com.elrilin.android.common.model.Booking;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.util.JulianDay;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a trip. The server sends a segment as its own times and references plus the
 * fields of a shared segment template; RoutingResponse merges the two before Gson reads this.
 */
public class Segment {
    /**
     * Ranked from narrowest to widest, so a name's position is its rank; any name not listed ranks
     * 0, the same as hidden.
     */
    private static final String[] VISIBILITIES = {"hidden", "in details", "on map", "in summary"};

    private long id;
    @SerializedName("type") private SegmentType type;
    @SerializedName("from") private Location from;
    @SerializedName("to") private Location to;
    @SerializedName("location") private Location singleLocation;
    /**
     * Seconds since the epoch; fillTemplate multiplies the start by 1000 for the clock time and
     * subtracts start from end for the duration.
     */
    @SerializedName("startTime") private long startTimeInSecs;
    @SerializedName("endTime") private long endTimeInSecs;
    @SerializedName("action") private String action;
    @SerializedName("notes") private String notes;
    @SerializedName("visibility") private String visibility;
    @SerializedName("modeIdentifier") private String modeIdentifier;
    @SerializedName("modeInfo") private ModeInfo modeInfo;
    @SerializedName("serviceTripID") private String serviceTripId;
    @SerializedName("serviceNumber") private String serviceNumber;
    @SerializedName("serviceName") private String serviceName;
    @SerializedName("serviceDirection") private String serviceDirection;
    @SerializedName("serviceColor") private ServiceColor serviceColor;
    @SerializedName("stopCode") private String stopCode;
    @SerializedName("endStopCode") private String endStopCode;
    @SerializedName("realTime") private boolean realTime;
    @SerializedName("wheelchairAccessible") private boolean wheelchairAccessible;
    /**
     * Dividing metresSafe by metres gives the friendliness percentage computed below.
     */
    @SerializedName("metres") private int metres;
    @SerializedName("metresSafe") private int metresSafe;
    @SerializedName("metresUnsafe") private int metresUnsafe;
    @SerializedName("turn-by-turn") private TurnByTurn turnByTurn;
    @SerializedName("booking") private Booking booking;
    @SerializedName("realtimeVehicle") private RealtimeVehicle realtimeVehicle;
    @SerializedName("shapes") private List<RouteShape> shapes;
    /**
     * Resolved by RoutingResponse into the alerts field through setAlerts.
     */
    @SerializedName("alertHashCodes") private long[] alertHashCodes;
    private ArrayList<RealtimeAlert> alerts;

    /** Set when the trip is processed; not part of the JSON, so a trip and its segments do not loop. */
    private transient Trip trip;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SegmentType getType() {
        return type;
    }

    public void setType(SegmentType type) {
        this.type = type;
    }

    public Location getFrom() {
        return from;
    }

    public void setFrom(Location from) {
        this.from = from;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location to) {
        this.to = to;
    }

    /** The one place of a stationary segment, such as a stop where the trip waits. */
    public Location getSingleLocation() {
        return singleLocation;
    }

    /** The place the segment is about: its single location, else where it starts. */
    public Location getLocation() {
        return singleLocation != null ? singleLocation : from;
    }

    public long getStartTimeInSecs() {
        return startTimeInSecs;
    }

    public void setStartTimeInSecs(long startTimeInSecs) {
        this.startTimeInSecs = startTimeInSecs;
    }

    public long getEndTimeInSecs() {
        return endTimeInSecs;
    }

    public void setEndTimeInSecs(long endTimeInSecs) {
        this.endTimeInSecs = endTimeInSecs;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** The raw notes of the segment, with their template tokens. */
    public String getMessage() {
        return notes;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * Visibilities are ranked hidden, in details, on map, in summary: a segment shown in a wider
     * context is shown in every narrower one too. A segment without visibility is shown
     * everywhere.
     */
    public boolean isVisibleInContext(String context) {
        int wanted = indexOfVisibility(context);
        // For example, context "in details" (rank 1) with visibility "on map" (rank 2) gives true,
        // while context "in summary" (rank 3) gives false. A context of "hidden" or an unknown
        // name ranks 0 and fails the wanted > 0 test. An unknown visibility also ranks 0, so it is
        // visible nowhere, unlike a null one.
        return visibility == null || (wanted > 0 && indexOfVisibility(visibility) >= wanted);
    }

    private static int indexOfVisibility(String visibility) {
        for (int i = 0; i < VISIBILITIES.length; i++) {
            if (VISIBILITIES[i].equals(visibility)) {
                return i;
            }
        }
        // Unknown or null names fall to 0, the rank of hidden.
        return 0;
    }

    public String getModeIdentifier() {
        return modeIdentifier;
    }

    public ModeInfo getModeInfo() {
        return modeInfo;
    }

    /** The vehicle of the segment, from its mode's local icon. */
    public ModeCompat getMode() {
        // Null when modeInfo is missing or its local icon matches no ModeCompat.
        return modeInfo == null ? null : modeInfo.getModeCompat();
    }

    /** The drawable of the segment's vehicle, or 0 when the mode names none. */
    public int getTransportIconRes() {
        ModeCompat mode = getMode();
        return mode == null ? 0 : mode.getIconRes();
    }

    public Drawable getModeIcon(Resources resources) {
        int iconRes = getTransportIconRes();
        // An icon of 0 falls back to the generic public transport drawable, so a drawable is
        // always requested.
        return resources.getDrawable(iconRes != 0 ? iconRes : R.drawable.ic_public_transport);
    }

    public String getServiceTripId() {
        return serviceTripId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    /** The service's colour, else the mode's. */
    public ServiceColor getServiceColor() {
        if (serviceColor != null) {
            return serviceColor;
        }
        return modeInfo == null ? null : modeInfo.getColor();
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getEndStopCode() {
        return endStopCode;
    }

    /** Names the boarding and alighting stops together, as timetables store a stop pair. */
    public String getPairIdentifier() {
        return stopCode + "#" + endStopCode;
    }

    public boolean hasTimetable() {
        // Needs a scheduled type and a boarding stop code; the end stop code is not checked.
        return type == SegmentType.SCHEDULED && stopCode != null;
    }

    public boolean isRealTime() {
        return realTime;
    }

    /** Whether the segment can be travelled in a wheelchair, as the server tells it. */
    public boolean isWheelchairAccessible() {
        return wheelchairAccessible;
    }

    public int getMetres() {
        return metres;
    }

    public int getMetresSafe() {
        return metresSafe;
    }

    public int getMetresUnsafe() {
        return metresUnsafe;
    }

    /** The share of the metres that suit a wheelchair, in percent. */
    public int getWheelchairFriendliness() {
        // Integer division truncates: 300 safe metres out of 400 give 75, and 299 give 74; zero
        // metres give 0 instead of dividing by zero.
        return metres == 0 ? 0 : metresSafe * 100 / metres;
    }

    /** The share of the metres that suit a bicycle, in percent. */
    public int getCycleFriendliness() {
        return getWheelchairFriendliness();
    }

    public TurnByTurn getTurnByTurn() {
        return turnByTurn;
    }

    public Booking getBooking() {
        return booking;
    }

    public boolean hasBookingOption() {
        return booking != null;
    }

    public RealtimeVehicle getRealtimeVehicle() {
        return realtimeVehicle;
    }

    public void setRealtimeVehicle(RealtimeVehicle realtimeVehicle) {
        this.realtimeVehicle = realtimeVehicle;
    }

    public List<RouteShape> getShapes() {
        return shapes;
    }

    /**
     * Package-private, for RoutingResponse to resolve into alerts.
     */
    long[] getAlertHashCodes() {
        return alertHashCodes;
    }

    public ArrayList<RealtimeAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(ArrayList<RealtimeAlert> alerts) {
        this.alerts = alerts;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        // When from has no time zone, fillTemplate takes the zone from this trip's origin instead.
        this.trip = trip;
    }

    /** The action with its tokens filled in, such as "Take 370 to Coogee". */
    public String getTitle() {
        return fillTemplate(action);
    }

    /** The notes with their tokens filled in. */
    public String getSubtitle(Resources resources) {
        return fillTemplate(notes);
    }

    /**
     * Replaces the tokens the server puts in texts: the service's number, name and direction, the
     * start time in the zone of the start, else of the trip's origin, and the duration.
     */
    private String fillTemplate(String text) {
        if (text == null) {
            // Null text gives null, so a segment without an action or notes has no title or
            // subtitle.
            return null;
        }
        // The lookup gets from when it carries a time zone, else the trip's origin when a trip is
        // set, else null; a null zone from the lookup falls back to the device's default zone.
        DateTimeZone zone = TimeZoneLookup.lookup(from != null && from.getTimeZone() != null ? from
                : trip != null ? trip.getFrom() : null);
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        // Missing service fields become empty text, and trim strips the space this leaves at an
        // edge: with no number, "<NUMBER> to Coogee" becomes " to Coogee" and then "to Coogee".
        // For <TIME>, startTimeInSecs times 1000 is printed as milliseconds in the chosen zone.
        // For <DURATION>, end minus start in seconds is cast to int and passed to
        // JulianDay.formatDuration.
        return text.replace("<NUMBER>", serviceNumber == null ? "" : serviceNumber)
                .replace("<LINE_NAME>", serviceName == null ? "" : serviceName)
                .replace("<DIRECTION>", serviceDirection == null ? "" : serviceDirection)
                .replace("<TIME>", DateTimeFormat.shortTime().withZone(zone).print(startTimeInSecs * 1000L))
                .replace("<DURATION>", JulianDay.formatDuration((int) (endTimeInSecs - startTimeInSecs)))
                .trim();
    }
}
