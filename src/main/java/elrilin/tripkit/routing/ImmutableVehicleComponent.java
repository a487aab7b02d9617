/*
 * Holds one vehicle component's occupancy text, amenity flags and model, all fixed once built. The
 * Builder gathers values through chained setters, and build copies them, so changing the builder
 * afterwards leaves components already built untouched, and one builder can make several
 * components.
 */
package elrilin.tripkit.routing;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link VehicleComponent}, built by GsonAdaptersVehicleComponent.
 */
@JsonAdapter(GsonAdaptersVehicleComponent.class)
public final class ImmutableVehicleComponent extends VehicleComponent {
    /**
     * Kept as raw text; toOccupancy maps names such as "FULL" to Occupancy and yields null for any
     * other text.
     */
    private final String occupancy;
    private final boolean wifi;
    private final boolean airConditioned;
    private final boolean wheelchairAccessible;
    private final String model;

    /**
     * Copies every field from the builder at construction and checks nothing, so a null occupancy
     * or model passes straight through.
     */
    private ImmutableVehicleComponent(Builder builder) {
        this.occupancy = builder.occupancy;
        this.wifi = builder.wifi;
        this.airConditioned = builder.airConditioned;
        this.wheelchairAccessible = builder.wheelchairAccessible;
        this.model = builder.model;
    }

    @Override
    public String getOccupancy() {
        return occupancy;
    }

    @Override
    public boolean isWifi() {
        return wifi;
    }

    @Override
    public boolean isAirConditioned() {
        return airConditioned;
    }

    @Override
    public boolean isWheelchairAccessible() {
        return wheelchairAccessible;
    }

    @Override
    public String getModel() {
        return model;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Unset flags build as false and unset strings as null.
         */
        private String occupancy;
        private boolean wifi;
        private boolean airConditioned;
        private boolean wheelchairAccessible;
        private String model;

        private Builder() {
        }

        public Builder setOccupancy(String occupancy) {
            this.occupancy = occupancy;
            return this;
        }

        public Builder setWifi(boolean wifi) {
            this.wifi = wifi;
            return this;
        }

        public Builder setAirConditioned(boolean airConditioned) {
            this.airConditioned = airConditioned;
            return this;
        }

        public Builder setWheelchairAccessible(boolean wheelchairAccessible) {
            this.wheelchairAccessible = wheelchairAccessible;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public ImmutableVehicleComponent build() {
            return new ImmutableVehicleComponent(this);
        }
    }
}
