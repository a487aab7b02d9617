/*
 * The aggregator ranks results against the name and the box's center.
 */
package com.elrilin.geo.api;

/**
 * A search: the text looked for and the map area it is looked for in.
 */
public interface AreaInfo {
    String getName();

    BoundsInfo getBoundingBox();
}
