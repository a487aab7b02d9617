/*
 * An immutable value holding one realtime service result: a required service trip id, optional
 * stop codes, times, a vehicle, alternative vehicles and alerts. Values are made only through the
 * nested Builder, since the constructor is private. The builder gathers fields, collects list
 * elements into growing lists, and tracks the one required attribute in a bit mask. build()
 * refuses to run until that bit is cleared, and it hands the constructor unmodifiable copies of
 * the lists. equals and hashCode cover every field and treat null fields as equal only to null.
 */
package elrilin.tripgo.data.realtime;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.RealtimeAlert;
import elrilin.tripkit.routing.RealtimeVehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gson uses the named adapter factory for this type instead of reflective field access.
 */
@JsonAdapter(GsonAdaptersLatestServiceResponse.class)
public final class ImmutableLatestServiceResponse implements LatestServiceResponse {
    /**
     * The only attribute the builder insists on; matches and hashCode dereference it without a
     * null check.
     */
    private final String serviceTripId;
    private final String startStopCode;
    private final String endStopCode;
    private final Long startTime;
    private final Long endTime;
    private final Long lastUpdate;
    private final RealtimeVehicle realtimeVehicle;
    /**
     * Stays null when the builder never touched it; otherwise it is an unmodifiable list built by
     * copyOf.
     */
    private final List<RealtimeVehicle> realtimeAlternativeVehicles;
    private final List<RealtimeAlert> alerts;

    /**
     * Stores the arguments as given; Builder.build is the caller and has already made the list
     * copies.
     */
    private ImmutableLatestServiceResponse(String serviceTripId, String startStopCode, String endStopCode, Long startTime, Long endTime, Long lastUpdate, RealtimeVehicle realtimeVehicle, List<RealtimeVehicle> realtimeAlternativeVehicles, List<RealtimeAlert> alerts) {
        this.serviceTripId = serviceTripId;
        this.startStopCode = startStopCode;
        this.endStopCode = endStopCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastUpdate = lastUpdate;
        this.realtimeVehicle = realtimeVehicle;
        this.realtimeAlternativeVehicles = realtimeAlternativeVehicles;
        this.alerts = alerts;
    }

    @Override
    public String getServiceTripId() {
        return serviceTripId;
    }

    @Override
    public String getStartStopCode() {
        return startStopCode;
    }

    @Override
    public String getEndStopCode() {
        return endStopCode;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public Long getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public RealtimeVehicle getRealtimeVehicle() {
        return realtimeVehicle;
    }

    @Override
    public List<RealtimeVehicle> getRealtimeAlternativeVehicles() {
        return realtimeAlternativeVehicles;
    }

    @Override
    public List<RealtimeAlert> getAlerts() {
        return alerts;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        return (another instanceof ImmutableLatestServiceResponse)
                && matches((ImmutableLatestServiceResponse) another);
    }

    /**
     * A null list and an empty list count as different here, so a builder that was given an empty
     * iterable yields a value unequal to one that never had its list set.
     */
    private boolean matches(ImmutableLatestServiceResponse another) {
        return this.serviceTripId.equals(another.serviceTripId)
                && equalsNullable(startStopCode, another.startStopCode)
                && equalsNullable(endStopCode, another.endStopCode)
                && equalsNullable(startTime, another.startTime)
                && equalsNullable(endTime, another.endTime)
                && equalsNullable(lastUpdate, another.lastUpdate)
                && equalsNullable(realtimeVehicle, another.realtimeVehicle)
                && equalsNullable(realtimeAlternativeVehicles, another.realtimeAlternativeVehicles)
                && equalsNullable(alerts, another.alerts);
    }

    @Override
    public int hashCode() {
        // Each step computes h = h * 33 + fieldHash with int overflow wrapping, e.g. the first
        // step gives 5381 * 33 = 177573 plus the trip id's hash. Null fields add 0, which keeps
        // the hash consistent with equalsNullable.
        int h = 5381;
        h += (h << 5) + serviceTripId.hashCode();
        h += (h << 5) + hashCodeOrZero(startStopCode);
        h += (h << 5) + hashCodeOrZero(endStopCode);
        h += (h << 5) + hashCodeOrZero(startTime);
        h += (h << 5) + hashCodeOrZero(endTime);
        h += (h << 5) + hashCodeOrZero(lastUpdate);
        h += (h << 5) + hashCodeOrZero(realtimeVehicle);
        h += (h << 5) + hashCodeOrZero(realtimeAlternativeVehicles);
        h += (h << 5) + hashCodeOrZero(alerts);
        return h;
    }

    @Override
    public String toString() {
        return "LatestServiceResponse{"
                + "serviceTripID=" + serviceTripId
                + ", startStopCode=" + startStopCode
                + ", endStopCode=" + endStopCode
                + ", startTime=" + startTime
                + ", endTime=" + endTime
                + ", lastUpdate=" + lastUpdate
                + ", realtimeVehicle=" + realtimeVehicle
                + ", realtimeAlternativeVehicle=" + realtimeAlternativeVehicles
                + ", alerts=" + alerts
                + "}";
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns its argument so callers can check and assign in one expression; the name becomes the
     * exception message.
     */
    private static <T> T requireNonNull(T instance, String name) {
        if (instance == null) throw new NullPointerException(name);
        return instance;
    }

    private static int hashCodeOrZero(Object value) {
        return value != null ? value.hashCode() : 0;
    }

    private static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Creates an immutable copy of a {@link List} value.
     * Uses an optimized implementation for empty and list with one element.
     */
    private static <T> List<T> copyOf(boolean check, List<T> list) {
        // For example, 0 elements give the shared empty list and 1 gives a singleton. With check
        // set, longer lists are copied into a fresh ArrayList before wrapping, so later additions
        // to the builder's list cannot reach a built value. build always passes true.
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                if (check) {
                    return Collections.unmodifiableList(new ArrayList<T>(list));

                } else if (list instanceof ArrayList) {
                    ((ArrayList) list).trimToSize();
                }
                return Collections.unmodifiableList(list);
        }
    }

    /**
     * Builds instances of type {@link LatestServiceResponse LatestServiceResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    public static final class Builder {
        private static final long INITIALIZATION_BIT_SERVICE_TRIP_ID = 0x1L;

        /**
         * Starts with the trip id bit set; serviceTripId() clears it, and build throws while any
         * bit remains.
         */
        private long initBits = 0x1L;
        private String serviceTripId;
        private String startStopCode;
        private String endStopCode;
        private Long startTime;
        private Long endTime;

        private Long lastUpdate;
        private RealtimeVehicle realtimeVehicle;
        private List<RealtimeVehicle> realtimeAlternativeVehicles = null;
        private List<RealtimeAlert> alerts = null;

        private Builder() {
        }

        public final Builder serviceTripId(String serviceTripId) {
            // A null argument throws before the bit is cleared, so the attribute still counts as
            // unset.
            this.serviceTripId = requireNonNull(serviceTripId, "serviceTripID");
            initBits &= ~INITIALIZATION_BIT_SERVICE_TRIP_ID;
            return this;
        }

        public final Builder startStopCode(String startStopCode) {
            this.startStopCode = startStopCode;
            return this;
        }

        public final Builder endStopCode(String endStopCode) {
            this.endStopCode = endStopCode;
            return this;
        }

        public final Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public final Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public final Builder lastUpdate(Long lastUpdate) {
            this.lastUpdate = lastUpdate;
            return this;
        }

        public final Builder realtimeVehicle(RealtimeVehicle realtimeVehicle) {
            this.realtimeVehicle = realtimeVehicle;
            return this;
        }

        /**
         * Creates the list lazily on the first add; a null element throws without being added.
         */
        public final Builder addRealtimeAlternativeVehicle(RealtimeVehicle element) {
            if (realtimeAlternativeVehicles == null) {
                realtimeAlternativeVehicles = new ArrayList<RealtimeVehicle>();
            }
            this.realtimeAlternativeVehicles.add(requireNonNull(element, "realtimeAlternativeVehicle element"));
            return this;
        }

        public final Builder addAllRealtimeAlternativeVehicles(Iterable<? extends RealtimeVehicle> elements) {
            // A null iterable throws before any list is created. A null element part way through
            // throws after the earlier elements have already been appended.
            requireNonNull(elements, "realtimeAlternativeVehicle element");
            if (realtimeAlternativeVehicles == null) {
                realtimeAlternativeVehicles = new ArrayList<RealtimeVehicle>();
            }
            for (RealtimeVehicle element : elements) {
                this.realtimeAlternativeVehicles.add(requireNonNull(element, "realtimeAlternativeVehicle element"));
            }
            return this;
        }

        public final Builder addAlert(RealtimeAlert element) {
            if (alerts == null) {
                alerts = new ArrayList<RealtimeAlert>();
            }
            this.alerts.add(requireNonNull(element, "alerts element"));
            return this;
        }


        /**
         * Same rules as addAllRealtimeAlternativeVehicles: an empty iterable still creates an
         * empty list, so the built value holds [] rather than null.
         */
        public final Builder addAllAlerts(Iterable<? extends RealtimeAlert> elements) {
            requireNonNull(elements, "alerts element");
            if (alerts == null) {
                alerts = new ArrayList<RealtimeAlert>();
            }
            for (RealtimeAlert element : elements) {
                this.alerts.add(requireNonNull(element, "alerts element"));
            }
            return this;
        }

        public ImmutableLatestServiceResponse build() {
            // For example, builder().startTime(1L).build() throws IllegalStateException with a
            // message that lists [serviceTripID].
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableLatestServiceResponse(serviceTripId, startStopCode, endStopCode, startTime, endTime, lastUpdate, realtimeVehicle, realtimeAlternativeVehicles == null ? null : copyOf(true, realtimeAlternativeVehicles), alerts == null ? null : copyOf(true, alerts));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            // Turns each bit still set in initBits into an attribute name for the error message.
            if ((initBits & INITIALIZATION_BIT_SERVICE_TRIP_ID) != 0) attributes.add("serviceTripID");
            return "Cannot build LatestServiceResponse, some of required attributes are not set " + attributes;
        }
    }
}
