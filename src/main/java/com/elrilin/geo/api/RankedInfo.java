/*
 * The aggregator returns these sorted, after dropping near repeats of one name.
 */
package com.elrilin.geo.api;

/**
 * A result with the rank it earned against a search; higher ranks first.
 */
public interface RankedInfo<T extends Locatable> {
    T getItem();

    int getRank();
}
