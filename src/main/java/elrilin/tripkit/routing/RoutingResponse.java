/*
 * Turns the raw JSON answer into TripGroups in one call to postProcess, which must run before
 * getTripGroups returns anything. It indexes segment templates and alerts by hash code, then
 * copies missing template fields into each raw segment. Gson then reads the merged group, after
 * which alerts are attached to the segments. Finally, SegmentListBuilder completes the segments of
 * each trip that has any.
 */
package elrilin.tripkit.routing;

import android.content.res.Resources;

import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.util.SegmentListBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A routing server's answer: trip groups whose segments refer to shared segment templates and
 * alerts by hash code, or an error. {@link #postProcess} resolves those references and turns
 * the groups into {@link TripGroup}s.
 */
public class RoutingResponse {
    @SerializedName("error") private String errorMessage;
    @SerializedName("usererror") private boolean userError;
    /**
     * Groups stay raw JSON until postProcess, because segments must gain their template fields
     * before Gson can read them as a TripGroup.
     */
    @SerializedName("groups") private JsonArray rawGroups;
    @SerializedName("segmentTemplates") private JsonArray segmentTemplates;
    @SerializedName("alerts") private List<RealtimeAlert> alerts;

    /**
     * Transient, so Gson neither reads nor writes it; only postProcess fills it.
     */
    private transient ArrayList<TripGroup> tripGroups;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasError() {
        return errorMessage != null;
    }

    /** True when the error is the user's to fix, such as an origin outside every region. */
    public boolean isUserError() {
        return userError;
    }

    /** The groups built by {@link #postProcess}; null before it runs. */
    public ArrayList<TripGroup> getTripGroups() {
        return tripGroups;
    }

    /**
     * Builds the trip groups: each segment takes the fields of its template that it does not set
     * itself and the alerts its hash codes name; each trip gets a departure and an arrival segment
     * and numbered segments, and knows its group as each segment knows its trip.
     */
    public void postProcess(Resources resources, Gson gson) {
        Map<Long, JsonObject> templates = new HashMap<>();
        if (segmentTemplates != null) {
            for (JsonElement template : segmentTemplates) {
                // Each template needs a numeric "hashCode"; when two templates share one, the
                // later template wins.
                templates.put(template.getAsJsonObject().get("hashCode").getAsLong(), template.getAsJsonObject());
            }
        }
        Map<Long, RealtimeAlert> alertsByHashCode = new HashMap<>();
        if (alerts != null) {
            for (RealtimeAlert alert : alerts) {
                // Keyed by remoteHashCode; an alert sharing a hash with an earlier one replaces
                // it.
                alertsByHashCode.put(alert.remoteHashCode(), alert);
            }
        }

        // Set before the null check, so after postProcess the list is empty rather than null when
        // there are no groups.
        tripGroups = new ArrayList<>();
        if (rawGroups == null) {
            return;
        }
        for (JsonElement rawGroup : rawGroups) {
            for (JsonElement rawTrip : rawGroup.getAsJsonObject().getAsJsonArray("trips")) {
                for (JsonElement rawSegment : rawTrip.getAsJsonObject().getAsJsonArray("segments")) {
                    JsonElement hashCode = rawSegment.getAsJsonObject().get("segmentTemplateHashCode");
                    JsonObject template = hashCode == null ? null : templates.get(hashCode.getAsLong());
                    if (template != null) {
                        for (Map.Entry<String, JsonElement> field : template.entrySet()) {
                            // The segment's own fields win, because a template field is copied
                            // only when the segment lacks that key; a segment with its own
                            // startTime keeps it while taking the template's modeInfo.
                            if (!rawSegment.getAsJsonObject().has(field.getKey())) {
                                rawSegment.getAsJsonObject().add(field.getKey(), field.getValue());
                            }
                        }
                    }
                }
            }
            // Gson reads the group only after its segments are merged, so Segment sees the
            // template fields as if they had been sent inline.
            TripGroup group = gson.fromJson(rawGroup, TripGroup.class);
            for (Trip trip : group.getTrips()) {
                for (Segment segment : trip.getSegments()) {
                    segment.setAlerts(findAlerts(segment.getAlertHashCodes(), alertsByHashCode));
                }
                ArrayList<Segment> segments = trip.getSegments();
                // Empty trips are skipped, since the origin and destination come from the first
                // and last segments.
                if (!segments.isEmpty()) {
                    new SegmentListBuilder(resources)
                            .setOrigin(segments.get(0).getFrom())
                            .setDestination(segments.get(segments.size() - 1).getTo())
                            .setSegments(segments)
                            .buildSegments();
                }
            }
            group.setTrips(group.getTrips());
            tripGroups.add(group);
        }
    }

    private static ArrayList<RealtimeAlert> findAlerts(long[] hashCodes, Map<Long, RealtimeAlert> alertsByHashCode) {
        // No hash codes give null, while codes that match nothing give an empty list; for codes 5
        // and 9 with only 5 known, the result holds one alert.
        if (hashCodes == null) {
            return null;
        }
        ArrayList<RealtimeAlert> found = new ArrayList<>();
        for (long hashCode : hashCodes) {
            RealtimeAlert alert = alertsByHashCode.get(hashCode);
            if (alert != null) {
                found.add(alert);
            }
        }
        return found;
    }
}
