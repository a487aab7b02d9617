/*
 * Carries an action string, and the segment it belongs to, to the booking resolver. Instances are
 * made only through Builder, whose setters can be chained and called in any order.
 */
package com.elrilin.android.tripkit;

import elrilin.tripkit.routing.Segment;

/**
 * One of a segment's external booking actions, as the booking resolver is asked to perform it.
 */
public final class ExternalActionParams {
    private final String action;
    private final Segment segment;

    private ExternalActionParams(Builder builder) {
        this.action = builder.action;
        this.segment = builder.segment;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String action() {
        return action;
    }

    public Segment segment() {
        return segment;
    }

    public static final class Builder {
        private String action;
        private Segment segment;

        private Builder() {
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder segment(Segment segment) {
            this.segment = segment;
            return this;
        }

        /**
         * Nothing is checked here, so a field that was never set stays null in the built params.
         */
        public ExternalActionParams build() {
            return new ExternalActionParams(this);
        }
    }
}
