/*
 * The aggregator clamps this priority to 0..100 and uses it as the type score.
 */
package com.elrilin.geo.api;

/**
 * A result of the routing server's geocoder, with its popularity as priority.
 */
public interface ConnectionInfo extends Locatable {
    int getPriority();
}
