package com.elrilin.android.tripkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link CarPark}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCarPark.builder()}.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersCarPark.class)
public final class ImmutableCarPark extends CarPark {
    /**
     * All five attributes are required by the builder, so identifier and name are non-null in any
     * instance built through it. equals, hashCode and toString rely on that.
     */
    private final String identifier;
    private final String name;
    private final int totalSpaces;
    private final int availableSpaces;
    private final long lastUpdate;

    /**
     * Only the builder calls this constructor, and it stores the values without checking them.
     */
    private ImmutableCarPark(String identifier, String name, int totalSpaces, int availableSpaces, long lastUpdate) {
        this.identifier = identifier;
        this.name = name;
        this.totalSpaces = totalSpaces;
        this.availableSpaces = availableSpaces;
        this.lastUpdate = lastUpdate;
    }

    /**
     * @return the value of {@code identifier} attribute
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @return the value of {@code name} attribute
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the value of {@code totalSpaces} attribute
     */
    @Override
    public int getTotalSpaces() {
        return totalSpaces;
    }

    /**
     * @return the value of {@code availableSpaces} attribute
     */
    @Override
    public int getAvailableSpaces() {
        return availableSpaces;
    }

    /**
     * @return the value of {@code lastUpdate} attribute
     */
    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableCarPark} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        // Only another ImmutableCarPark can be equal. Another CarPark subclass holding the same
        // values is not equal.
        return another instanceof ImmutableCarPark
            && equalTo((ImmutableCarPark) another);
    }

    private boolean equalTo(ImmutableCarPark another) {
        // identifier and name are dereferenced directly, so both must be non-null, as the
        // builder's setters ensure.
        return identifier.equals(another.identifier)
            && name.equals(another.name)
            && totalSpaces == another.totalSpaces
            && availableSpaces == another.availableSpaces
            && lastUpdate == another.lastUpdate;
    }

    /**
     * Computes a hash code from attributes: {@code identifier}, {@code name}, {@code totalSpaces}, {@code availableSpaces}, {@code lastUpdate}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = 33 * h + fieldHash, and int overflow wraps silently. The first
        // step turns 5381 into 177573 plus the identifier's hash.
        int h = 5381;
        h += (h << 5) + identifier.hashCode();
        h += (h << 5) + name.hashCode();
        h += (h << 5) + totalSpaces;
        h += (h << 5) + availableSpaces;
        // Folds the 64-bit value into an int the way Long.hashCode does. For lastUpdate = 1L <<
        // 32, high word 1 XOR low word 0 gives 1.
        h += (h << 5) + (int) (lastUpdate ^ (lastUpdate >>> 32));
        return h;
    }

    /**
     * Prints the immutable value {@code CarPark} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "CarPark{"
            + "identifier=" + identifier
            + ", name=" + name
            + ", totalSpaces=" + totalSpaces
            + ", availableSpaces=" + availableSpaces
            + ", lastUpdate=" + lastUpdate
            + "}";
    }

    /**
     * Creates a builder for {@link ImmutableCarPark ImmutableCarPark}.
     * <pre>
     * ImmutableCarPark.builder()
     *    .setIdentifier(String) // required {@link CarPark#getIdentifier() identifier}
     *    .setName(String) // required {@link CarPark#getName() name}
     *    .setTotalSpaces(int) // required {@link CarPark#getTotalSpaces() totalSpaces}
     *    .setAvailableSpaces(int) // required {@link CarPark#getAvailableSpaces() availableSpaces}
     *    .setLastUpdate(long) // required {@link CarPark#getLastUpdate() lastUpdate}
     *    .build();
     * </pre>
     * @return A new ImmutableCarPark builder
     */
    public static CarParkBuilder builder() {
        return new CarParkBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableCarPark ImmutableCarPark}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code CarParkBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class CarParkBuilder {
        /**
         * There is one bit per required attribute. Starting at 0x1f, with all five bits set, a
         * fresh builder reports every attribute as missing.
         */
        private static final long INIT_BIT_IDENTIFIER = 0x1L;
        private static final long INIT_BIT_NAME = 0x2L;
        private static final long INIT_BIT_TOTAL_SPACES = 0x4L;
        private static final long INIT_BIT_AVAILABLE_SPACES = 0x8L;
        private static final long INIT_BIT_LAST_UPDATE = 0x10L;
        private long initBits = 0x1fL;

        private String identifier;
        private String name;
        private int totalSpaces;
        private int availableSpaces;
        private long lastUpdate;

        private CarParkBuilder() {
        }

        /**
         * Initializes the value for the {@link CarPark#getIdentifier() identifier} attribute.
         * @param identifier The value for identifier 
         * @return {@code this} builder for use in a chained invocation
         */
        public final CarParkBuilder setIdentifier(String identifier) {
            this.identifier = checkNotNull(identifier, "identifier");
            // Clearing the bit marks identifier as set. Calling the setter again only overwrites
            // the value.
            initBits &= ~INIT_BIT_IDENTIFIER;
            return this;
        }

        /**
         * Initializes the value for the {@link CarPark#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        public final CarParkBuilder setName(String name) {
            this.name = checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link CarPark#getTotalSpaces() totalSpaces} attribute.
         * @param totalSpaces The value for totalSpaces 
         * @return {@code this} builder for use in a chained invocation
         */
        public final CarParkBuilder setTotalSpaces(int totalSpaces) {
            // Zero is an ordinary value here, so only initBits, not the field, shows whether the
            // setter was called.
            this.totalSpaces = totalSpaces;
            initBits &= ~INIT_BIT_TOTAL_SPACES;
            return this;
        }

        /**
         * Initializes the value for the {@link CarPark#getAvailableSpaces() availableSpaces} attribute.
         * @param availableSpaces The value for availableSpaces 
         * @return {@code this} builder for use in a chained invocation
         */
        public final CarParkBuilder setAvailableSpaces(int availableSpaces) {
            this.availableSpaces = availableSpaces;
            initBits &= ~INIT_BIT_AVAILABLE_SPACES;
            return this;
        }

        /**
         * Initializes the value for the {@link CarPark#getLastUpdate() lastUpdate} attribute.
         * @param lastUpdate The value for lastUpdate 
         * @return {@code this} builder for use in a chained invocation
         */
        public final CarParkBuilder setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
            initBits &= ~INIT_BIT_LAST_UPDATE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableCarPark ImmutableCarPark}.
         * @return An immutable instance of CarPark
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableCarPark build() {
            // Any bit still set means a required attribute was never given. After only
            // setIdentifier and setName, initBits is 0x1c and the message lists totalSpaces,
            // availableSpaces and lastUpdate.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableCarPark(identifier, name, totalSpaces, availableSpaces, lastUpdate);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            // Names are checked in declaration order, so the message always lists missing
            // attributes in that order.
            if ((initBits & INIT_BIT_IDENTIFIER) != 0) attributes.add("identifier");
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_TOTAL_SPACES) != 0) attributes.add("totalSpaces");
            if ((initBits & INIT_BIT_AVAILABLE_SPACES) != 0) attributes.add("availableSpaces");
            if ((initBits & INIT_BIT_LAST_UPDATE) != 0) attributes.add("lastUpdate");
            return "Cannot build CarPark, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Throws with the attribute name as the message so the failing setter can be found. Returns
     * the value so setters can assign inline.
     */
    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
