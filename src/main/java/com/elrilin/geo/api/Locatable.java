/*
 * Name and coordinates are all the aggregator uses to rank and deduplicate.
 */
package com.elrilin.geo.api;

/**
 * A named point that geocoding results are ranked by.
 */
public interface Locatable {
    String getName();

    double getLat();

    double getLng();
}
