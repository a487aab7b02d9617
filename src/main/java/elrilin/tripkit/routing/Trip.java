/*
 * Holds one routing trip as Gson reads it: times in epoch seconds, costs, server URLs, segments
 * and credited sources. The group back-reference is not in the JSON and is filled only by
 * TripGroup.setTrips, so prefersTimeRange answers false until that runs. The origin and
 * destination are read from the first and last segment, so they depend on the order of the segment
 * list.
 */
package elrilin.tripkit.routing;

import com.elrilin.android.common.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

/**
 * One way to travel from the query's origin to its destination: its segments, times and costs.
 */
public class Trip {
    /**
     * TripGroup.getDisplayTrip matches its displayTripId against this id, so ids must be unique
     * within a group.
     */
    private long id;
    /**
     * A fresh random UUID for each instance, used when the JSON brings no uuid of its own.
     */
    @SerializedName("uuid") private String uuid = UUID.randomUUID().toString();
    @SerializedName("depart") private long startTimeInSecs;
    @SerializedName("arrive") private long endTimeInSecs;
    /**
     * Defaults to true, so a trip without the flag counts as leave-after; isArriveBy returns its
     * negation.
     */
    @SerializedName("queryIsLeaveAfter") private boolean queryIsLeaveAfter = true;
    @SerializedName("carbonCost") private float carbonCost;
    @SerializedName("caloriesCost") private float caloriesCost;
    /**
     * Boxed, unlike the other costs, so that an absent price stays null and getDisplayCost can
     * tell unknown from free.
     */
    @SerializedName("moneyCost") private Float moneyCost;
    @SerializedName("currencySymbol") private String currencySymbol;
    @SerializedName("hassleCost") private float hassleCost;
    @SerializedName("weightedScore") private float weightedScore;
    @SerializedName("availability") private Availability availability;
    @SerializedName("saveURL") private String saveUrl;
    @SerializedName("updateURL") private String updateUrl;
    @SerializedName("plannedURL") private String plannedUrl;
    /**
     * Starts empty so that getFrom, getTo and hasMode have a list to read when the JSON has no
     * segments array.
     */
    @SerializedName("segments") private ArrayList<Segment> segments = new ArrayList<>();
    @SerializedName("isInAgenda") private boolean inAgenda;
    @SerializedName("isSaved") private boolean saved;
    @SerializedName("timePriority") private boolean timePriority;
    @SerializedName("costPriority") private boolean costPriority;
    @SerializedName("sources") private ArrayList<Source> sources = new ArrayList<>();

    /** Set when the group is processed; not part of the JSON, so a group and its trips do not loop. */
    private transient TripGroup group;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String uuid() {
        return uuid;
    }

    public long getStartTimeInSecs() {
        return startTimeInSecs;
    }

    public long getEndTimeInSecs() {
        return endTimeInSecs;
    }

    /** True when the query asked to arrive by a time rather than to leave after one. */
    public boolean isArriveBy() {
        return !queryIsLeaveAfter;
    }

    /** True for a trip on frequent services, shown as a window rather than as one departure. */
    public boolean prefersTimeRange() {
        // A group with a frequency of 10 gives true. A frequency of 0, or a trip not yet linked to
        // a group, gives false.
        return group != null && group.getFrequency() > 0;
    }

    /** True when the server ranks the trip first for its travel time. */
    public boolean hasTimePriority() {
        return timePriority;
    }

    /** True when the server ranks the trip first for its price. */
    public boolean hasCostPriority() {
        return costPriority;
    }

    public float getCarbonCost() {
        return carbonCost;
    }

    public float getCaloriesCost() {
        return caloriesCost;
    }

    public float getHassleCost() {
        return hassleCost;
    }

    public float getWeightedScore() {
        return weightedScore;
    }

    /** The price to show, "$2.50" for a cost of 2.5; the free text for 0, null when unknown. */
    public String getDisplayCost(String freeText) {
        if (moneyCost == null) {
            return null;
        }
        // The value is unboxed here, which is safe only because the null check above has already
        // returned.
        if (moneyCost == 0f) {
            return freeText;
        }
        // Locale.US fixes the dot as the decimal sign and two decimals whatever the device locale.
        // A cost of 2.5 with no symbol gives "2.50", not "2,50".
        return (currencySymbol == null ? "" : currencySymbol) + String.format(java.util.Locale.US, "%.2f", moneyCost);
    }

    public Float getMoneyCost() {
        return moneyCost;
    }

    public Availability getAvailability() {
        return availability;
    }

    public String getSaveUrl() {
        return saveUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /** Where what the trip was chosen from is posted once it is planned. */
    public String getPlannedUrl() {
        return plannedUrl;
    }

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    /** The data sources that the routing credits for this trip. */
    public ArrayList<Source> getSources() {
        return sources;
    }

    /**
     * Replaces the list without linking each segment to this trip; TripGroup.setTrips is what sets
     * each segment's trip.
     */
    public void setSegments(ArrayList<Segment> segments) {
        this.segments = segments;
    }

    public TripGroup getGroup() {
        return group;
    }

    public void setGroup(TripGroup group) {
        this.group = group;
    }

    public boolean isInAgenda() {
        return inAgenda;
    }

    public void setInAgenda(boolean inAgenda) {
        this.inAgenda = inAgenda;
    }

    /** True for a trip the user keeps, which deleting past routes leaves. */
    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /** Where the trip starts: the start of its first segment. */
    public Location getFrom() {
        // A trip with no segments gives null here instead of an index error.
        return segments.isEmpty() ? null : segments.get(0).getFrom();
    }

    /** Where the trip ends: the end of its last segment. */
    public Location getTo() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1).getTo();
    }

    /** True when a segment travels by the given mode, or by any public transport for the default. */
    public boolean hasMode(ModeCompat mode) {
        // Stops at the first match, so a trip with no segments answers false.
        for (Segment segment : segments) {
            if (mode.includes(segment.getMode())) {
                return true;
            }
        }
        return false;
    }
}
