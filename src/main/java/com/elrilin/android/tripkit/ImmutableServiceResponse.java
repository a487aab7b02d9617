package com.elrilin.android.tripkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

/**
 * Immutable implementation of {@link ServiceResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableServiceResponse.builder()}.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersServiceResponse.class)
public final class ImmutableServiceResponse implements ServiceResponse {
    /**
     * realTimeStatus, type and shapes are non-null when built through the builder. realtimeVehicle
     * and realtimeAlternativeVehicles may be null.
     */
    private final String realTimeStatus;
    private final String type;
    private final List<RouteShape> shapes;
    private final RealtimeVehicle realtimeVehicle;
    private final List<RealtimeVehicle> realtimeAlternativeVehicles;

    private ImmutableServiceResponse(
        String realTimeStatus,
        String type,
        List<RouteShape> shapes,
        RealtimeVehicle realtimeVehicle,
        List<RealtimeVehicle> realtimeAlternativeVehicles) {
        this.realTimeStatus = realTimeStatus;
        this.type = type;
        this.shapes = shapes;
        this.realtimeVehicle = realtimeVehicle;
        // Both lists arrive from build as unmodifiable copies, so later use of the builder cannot
        // change this instance.
        this.realtimeAlternativeVehicles = realtimeAlternativeVehicles;
    }

    /**
     * @return the value of {@code realTimeStatus} attribute
     */
    @Override
    public String getRealTimeStatus() {
        return realTimeStatus;
    }

    /**
     * @return the value of {@code type} attribute
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * @return the value of {@code shapes} attribute
     */
    @Override
    public List<RouteShape> getShapes() {
        return shapes;
    }

    /**
     * @return the value of {@code realtimeVehicle} attribute
     */
    @Override
    public RealtimeVehicle getRealtimeVehicle() {
        return realtimeVehicle;
    }

    /**
     * @return the value of {@code realtimeAlternativeVehicles} attribute
     */
    @Override
    public List<RealtimeVehicle> getRealtimeAlternativeVehicles() {
        // Returns null when no alternative vehicle was ever added, which is distinct from an empty
        // list.
        return realtimeAlternativeVehicles;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableServiceResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableServiceResponse
            && equalTo((ImmutableServiceResponse) another);
    }

    private boolean equalTo(ImmutableServiceResponse another) {
        // The three required attributes are dereferenced directly, while the two nullable ones go
        // through nullSafeEquals.
        return realTimeStatus.equals(another.realTimeStatus)
            && type.equals(another.type)
            && shapes.equals(another.shapes)
            && nullSafeEquals(realtimeVehicle, another.realtimeVehicle)
            && nullSafeEquals(realtimeAlternativeVehicles, another.realtimeAlternativeVehicles);
    }

    /**
     * Computes a hash code from attributes: {@code realTimeStatus}, {@code type}, {@code shapes}, {@code realtimeVehicle}, {@code realtimeAlternativeVehicles}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + realTimeStatus.hashCode();
        h += (h << 5) + type.hashCode();
        h += (h << 5) + shapes.hashCode();
        h += (h << 5) + nullableHashCode(realtimeVehicle);
        h += (h << 5) + nullableHashCode(realtimeAlternativeVehicles);
        return h;
    }

    /**
     * Prints the immutable value {@code ServiceResponse} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ServiceResponse{"
            + "realTimeStatus=" + realTimeStatus
            + ", type=" + type
            + ", shapes=" + shapes
            + ", realtimeVehicle=" + realtimeVehicle
            + ", realtimeAlternativeVehicle=" + realtimeAlternativeVehicles
            + "}";
    }

    /**
     * Creates a builder for {@link ImmutableServiceResponse ImmutableServiceResponse}.
     * <pre>
     * ImmutableServiceResponse.builder()
     *    .setRealTimeStatus(String) // required {@link ServiceResponse#getRealTimeStatus() realTimeStatus}
     *    .setType(String) // required {@link ServiceResponse#getType() type}
     *    .addShape(RouteShape) // {@link ServiceResponse#getShapes() shapes} elements
     *    .setRealtimeVehicle(@Nullable RealtimeVehicle) // optional {@link ServiceResponse#getRealtimeVehicle() realtimeVehicle}
     *    .addRealtimeAlternativeVehicle|addAllRealtimeAlternativeVehicles(RealtimeVehicle) // {@link ServiceResponse#getRealtimeAlternativeVehicles() realtimeAlternativeVehicles} elements
     *    .build();
     * </pre>
     * @return A new ImmutableServiceResponse builder
     */
    public static ServiceResponseBuilder builder() {
        return new ServiceResponseBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableServiceResponse ImmutableServiceResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code ServiceResponseBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class ServiceResponseBuilder {
        private static final long INIT_BIT_REAL_TIME_STATUS = 0x1L;
        private static final long INIT_BIT_TYPE = 0x2L;
        private long initBits = 0x3L;

        private String realTimeStatus;
        private String type;
        /**
         * Starts empty so shapes is never null. A response built without addShape holds an empty
         * list.
         */
        private List<RouteShape> shapes = new ArrayList<RouteShape>();
        private RealtimeVehicle realtimeVehicle;
        /**
         * Stays null until an element is added, so the built instance can tell an absent list from
         * an empty one.
         */
        private List<RealtimeVehicle> realtimeAlternativeVehicles = null;

        private ServiceResponseBuilder() {
        }

        /**
         * Initializes the value for the {@link ServiceResponse#getRealTimeStatus() realTimeStatus} attribute.
         * @param realTimeStatus The value for realTimeStatus 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder setRealTimeStatus(String realTimeStatus) {
            this.realTimeStatus = checkNotNull(realTimeStatus, "realTimeStatus");
            initBits &= ~INIT_BIT_REAL_TIME_STATUS;
            return this;
        }

        /**
         * Initializes the value for the {@link ServiceResponse#getType() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder setType(String type) {
            this.type = checkNotNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Adds one element to {@link ServiceResponse#getShapes() shapes} list.
         * @param element A shapes element
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder addShape(RouteShape element) {
            this.shapes.add(checkNotNull(element, "shapes element"));
            return this;
        }

        /**
         * Initializes the value for the {@link ServiceResponse#getRealtimeVehicle() realtimeVehicle} attribute.
         * @param realtimeVehicle The value for realtimeVehicle (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder setRealtimeVehicle(RealtimeVehicle realtimeVehicle) {
            this.realtimeVehicle = realtimeVehicle;
            return this;
        }

        /**
         * Adds one element to {@link ServiceResponse#getRealtimeAlternativeVehicles() realtimeAlternativeVehicles} list.
         * @param element A realtimeAlternativeVehicles element
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder addRealtimeAlternativeVehicle(RealtimeVehicle element) {
            // Creates the list on the first add, and from then on the attribute is non-null.
            if (this.realtimeAlternativeVehicles == null) {
                this.realtimeAlternativeVehicles = new ArrayList<RealtimeVehicle>();
            }
            this.realtimeAlternativeVehicles.add(checkNotNull(element, "realtimeAlternativeVehicle element"));
            return this;
        }

        /**
         * Adds elements to {@link ServiceResponse#getRealtimeAlternativeVehicles() realtimeAlternativeVehicles} list.
         * @param elements An iterable of realtimeAlternativeVehicles elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final ServiceResponseBuilder addAllRealtimeAlternativeVehicles(Iterable<? extends RealtimeVehicle> elements) {
            // Rejects a null iterable before the list is created. An empty iterable still creates
            // the list, so the attribute becomes empty rather than null.
            checkNotNull(elements, "realtimeAlternativeVehicle element");
            if (this.realtimeAlternativeVehicles == null) {
                this.realtimeAlternativeVehicles = new ArrayList<RealtimeVehicle>();
            }
            // A null element throws after the earlier elements were already added, and the builder
            // keeps those.
            for (RealtimeVehicle element : elements) {
                this.realtimeAlternativeVehicles.add(checkNotNull(element, "realtimeAlternativeVehicle element"));
            }
            return this;
        }

        /**
         * Builds a new {@link ImmutableServiceResponse ImmutableServiceResponse}.
         * @return An immutable instance of ServiceResponse
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableServiceResponse build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Copies the lists here so that further adds on this builder do not reach the built
            // instance. A null alternative list stays null.
            return new ImmutableServiceResponse(
                realTimeStatus,
                type,
                ImmutableServiceResponse.copyOf(true, shapes),
                realtimeVehicle,
                realtimeAlternativeVehicles == null ? null : ImmutableServiceResponse.copyOf(true, realtimeAlternativeVehicles));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_REAL_TIME_STATUS) != 0) attributes.add("realTimeStatus");
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            return "Cannot build ServiceResponse, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Size 0 returns the shared empty list and size 1 a singleton, both immutable. Larger lists
     * are copied and wrapped when check is true. With false, the given list is trimmed and wrapped
     * without a copy. Every call here passes true.
     */
    private static <T> List<T> copyOf(boolean check, List<T> list) {
        switch(list.size()) {
            case 0: return Collections.emptyList();
            case 1: return Collections.singletonList(list.get(0));
     default:
         if (check) {
             return Collections.unmodifiableList(new ArrayList<T>(list));
         } else {
             if (list instanceof ArrayList<?>) {
                 ((ArrayList<?>) list).trimToSize();
             }
             return Collections.unmodifiableList(list);
         }
        }
    }

    /**
     * Throws with the given name as the message, and returns the value so it can be assigned
     * inline.
     */
    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * Lets the nullable realtimeVehicle and alternative list add 0 to the hash when absent.
     */
    private static int nullableHashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * True for two nulls or the same reference. Otherwise a.equals(b) decides.
     */
    private static boolean nullSafeEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
