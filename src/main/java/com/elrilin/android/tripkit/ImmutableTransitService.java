package com.elrilin.android.tripkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

/**
 * Immutable implementation of {@link TransitService}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTransitService.builder()}.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersTransitService.class)
public final class ImmutableTransitService implements TransitService {
    /**
     * All four fields are non-null when built through the builder: both lists start empty, and
     * both single values are required.
     */
    private final List<RouteShape> shapes;
    private final String realTimeStatus;
    private final RealtimeVehicle realtimeVehicle;
    private final List<RealtimeVehicle> realtimeAlternativeVehicles;

    private ImmutableTransitService(
        List<RouteShape> shapes,
        String realTimeStatus,
        RealtimeVehicle realtimeVehicle,
        List<RealtimeVehicle> realtimeAlternativeVehicles) {
        this.shapes = shapes;
        this.realTimeStatus = realTimeStatus;
        this.realtimeVehicle = realtimeVehicle;
        // The lists come from build as unmodifiable copies, detached from the builder.
        this.realtimeAlternativeVehicles = realtimeAlternativeVehicles;
    }

    /**
     * @return the value of {@code shapes} attribute
     */
    @Override
    public List<RouteShape> getShapes() {
        return shapes;
    }

    /**
     * @return the value of {@code realTimeStatus} attribute
     */
    @Override
    public String getRealTimeStatus() {
        return realTimeStatus;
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
        return realtimeAlternativeVehicles;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableTransitService} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableTransitService
            && equalTo((ImmutableTransitService) another);
    }

    private boolean equalTo(ImmutableTransitService another) {
        // Every field is dereferenced directly, which relies on the builder's non-null guarantee.
        return shapes.equals(another.shapes)
            && realTimeStatus.equals(another.realTimeStatus)
            && realtimeVehicle.equals(another.realtimeVehicle)
            && realtimeAlternativeVehicles.equals(another.realtimeAlternativeVehicles);
    }

    /**
     * Computes a hash code from attributes: {@code shapes}, {@code realTimeStatus}, {@code realtimeVehicle}, {@code realtimeAlternativeVehicles}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Uses the same h = 33 * h + hash scheme. The first step gives 177573 plus the hash of
        // shapes.
        int h = 5381;
        h += (h << 5) + shapes.hashCode();
        h += (h << 5) + realTimeStatus.hashCode();
        h += (h << 5) + realtimeVehicle.hashCode();
        h += (h << 5) + realtimeAlternativeVehicles.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code TransitService} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "TransitService{"
            + "shapes=" + shapes
            + ", realTimeStatus=" + realTimeStatus
            + ", realtimeVehicle=" + realtimeVehicle
            + ", realtimeAlternativeVehicle=" + realtimeAlternativeVehicles
            + "}";
    }

    /**
     * Creates a builder for {@link ImmutableTransitService ImmutableTransitService}.
     * <pre>
     * ImmutableTransitService.builder()
     *    .addShape(RouteShape) // {@link TransitService#getShapes() shapes} elements
     *    .setRealTimeStatus(String) // required {@link TransitService#getRealTimeStatus() realTimeStatus}
     *    .setRealtimeVehicle(RealtimeVehicle) // required {@link TransitService#getRealtimeVehicle() realtimeVehicle}
     *    .addRealtimeAlternativeVehicle(RealtimeVehicle) // {@link TransitService#getRealtimeAlternativeVehicles() realtimeAlternativeVehicles} elements
     *    .build();
     * </pre>
     * @return A new ImmutableTransitService builder
     */
    public static TransitServiceBuilder builder() {
        return new TransitServiceBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableTransitService ImmutableTransitService}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code TransitServiceBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class TransitServiceBuilder {
        /**
         * realtimeVehicle is required here, unlike in ImmutableServiceResponse, where it may be
         * null.
         */
        private static final long INIT_BIT_REAL_TIME_STATUS = 0x1L;
        private static final long INIT_BIT_REALTIME_VEHICLE = 0x2L;
        private long initBits = 0x3L;

        private List<RouteShape> shapes = new ArrayList<RouteShape>();
        private String realTimeStatus;
        private RealtimeVehicle realtimeVehicle;
        /**
         * Starts empty rather than null, so the built list is empty when nothing is added.
         */
        private List<RealtimeVehicle> realtimeAlternativeVehicles = new ArrayList<RealtimeVehicle>();

        private TransitServiceBuilder() {
        }

        /**
         * Adds one element to {@link TransitService#getShapes() shapes} list.
         * @param element A shapes element
         * @return {@code this} builder for use in a chained invocation
         */
        public final TransitServiceBuilder addShape(RouteShape element) {
            // Null elements are rejected, and the order of addition is kept.
            this.shapes.add(checkNotNull(element, "shapes element"));
            return this;
        }

        /**
         * Initializes the value for the {@link TransitService#getRealTimeStatus() realTimeStatus} attribute.
         * @param realTimeStatus The value for realTimeStatus 
         * @return {@code this} builder for use in a chained invocation
         */
        public final TransitServiceBuilder setRealTimeStatus(String realTimeStatus) {
            this.realTimeStatus = checkNotNull(realTimeStatus, "realTimeStatus");
            initBits &= ~INIT_BIT_REAL_TIME_STATUS;
            return this;
        }

        /**
         * Initializes the value for the {@link TransitService#getRealtimeVehicle() realtimeVehicle} attribute.
         * @param realtimeVehicle The value for realtimeVehicle 
         * @return {@code this} builder for use in a chained invocation
         */
        public final TransitServiceBuilder setRealtimeVehicle(RealtimeVehicle realtimeVehicle) {
            // A null argument throws before the init bit is cleared, so the attribute still counts
            // as missing.
            this.realtimeVehicle = checkNotNull(realtimeVehicle, "realtimeVehicle");
            initBits &= ~INIT_BIT_REALTIME_VEHICLE;
            return this;
        }

        /**
         * Adds one element to {@link TransitService#getRealtimeAlternativeVehicles() realtimeAlternativeVehicles} list.
         * @param element A realtimeAlternativeVehicles element
         * @return {@code this} builder for use in a chained invocation
         */
        public final TransitServiceBuilder addRealtimeAlternativeVehicle(RealtimeVehicle element) {
            this.realtimeAlternativeVehicles.add(checkNotNull(element, "realtimeAlternativeVehicle element"));
            return this;
        }

        /**
         * Builds a new {@link ImmutableTransitService ImmutableTransitService}.
         * @return An immutable instance of TransitService
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableTransitService build() {
            // Fails if realTimeStatus or realtimeVehicle was never set. The lists need no setting.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Both lists are copied so that later adds on this builder do not change the built
            // instance.
            return new ImmutableTransitService(
                ImmutableTransitService.copyOf(true, shapes),
                realTimeStatus,
                realtimeVehicle,
                ImmutableTransitService.copyOf(true, realtimeAlternativeVehicles));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_REAL_TIME_STATUS) != 0) attributes.add("realTimeStatus");
            if ((initBits & INIT_BIT_REALTIME_VEHICLE) != 0) attributes.add("realtimeVehicle");
            return "Cannot build TransitService, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * Size 0 returns the shared empty list and size 1 a singleton. Larger lists are copied when
     * check is true, which is the only value passed here.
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
}
