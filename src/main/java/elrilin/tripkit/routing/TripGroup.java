/*
 * Holds a group of trips and ties them together. setTrips links each trip and segment back to its
 * owner. The display trip is kept only as an id, which getDisplayTrip resolves against the current
 * list. Trips that Gson writes straight into the field stay unlinked until setTrips is called with
 * them.
 */
package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Trips that differ only in when they leave, such as the runs of one bus line. One of them is
 * the display trip shown for the group.
 */
public class TripGroup {
    @SerializedName("uuid") private String uuid = UUID.randomUUID().toString();
    @SerializedName("trips") private ArrayList<Trip> trips = new ArrayList<>();
    @SerializedName("frequency") private int frequency;
    @SerializedName("visibility") private DisplayMode displayMode;
    @SerializedName("displayTripId") private long displayTripId;

    public String uuid() {
        return uuid;
    }

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    /** Sets the trips and links each to this group and each of their segments to its trip. */
    public void setTrips(ArrayList<Trip> trips) {
        // Stores the caller's list itself, so later changes to that list show here but are not
        // linked.
        this.trips = trips;
        for (Trip trip : trips) {
            trip.setGroup(this);
            for (Segment segment : trip.getSegments()) {
                segment.setTrip(trip);
            }
        }
    }

    /** Minutes between the group's trips, or 0 when they do not repeat. */
    public int getFrequency() {
        return frequency;
    }

    public DisplayMode getDisplayMode() {
        // A response without "visibility" leaves the field null, which is read as NORMAL.
        return displayMode == null ? DisplayMode.NORMAL : displayMode;
    }

    public long getDisplayTripId() {
        return displayTripId;
    }

    public void setDisplayTripId(long displayTripId) {
        this.displayTripId = displayTripId;
    }

    /** The trip whose id was chosen, else the first trip, or null for a group without trips. */
    public Trip getDisplayTrip() {
        // Given trips with ids 5 and 7, displayTripId 7 returns the second one. With 9, or the
        // unset 0 when no trip has id 0, the first trip is returned.
        for (Trip trip : trips) {
            if (trip.getId() == displayTripId) {
                return trip;
            }
        }
        return trips.isEmpty() ? null : trips.get(0);
    }

    public TripGroup setDisplayTrip(Trip trip) {
        // Stores only the id, so after a setTrips whose list lacks that id, getDisplayTrip falls
        // back to the first trip. Returns the group so calls can be chained.
        displayTripId = trip.getId();
        return this;
    }
}
