/*
 * Flattens every source into one list and scores each item against the area's name and the center
 * of its bounding box. It then sorts the list by score and walks it, keeping each item unless an
 * item already kept repeats it. The object holds no state, so the one shared instance serves every
 * caller.
 */
package com.elrilin.geo.aggregator;

import com.elrilin.geo.Bounds;
import com.elrilin.geo.Coordinate;
import com.elrilin.geo.GeoMatcher;
import com.elrilin.geo.Ranked;
import com.elrilin.geo.api.AreaInfo;
import com.elrilin.geo.api.ConnectionInfo;
import com.elrilin.geo.api.Locatable;
import com.elrilin.geo.api.PlaceInfo;
import com.elrilin.geo.api.RankedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges the results of several geocoding sources into one list, ranked by how well each name
 * matches the search text (60%), how near it lies to the searched area (30%) and its kind (10%).
 * A result of the same name within 100 m of a better-ranked one is dropped.
 */
public final class MultiSourceGeocodingAggregator {
    private static final MultiSourceGeocodingAggregator INSTANCE = new MultiSourceGeocodingAggregator();
    private static final double SAME_PLACE_METERS = 100.0;

    private MultiSourceGeocodingAggregator() {
    }

    public static MultiSourceGeocodingAggregator getInstance() {
        return INSTANCE;
    }

    public <T extends Locatable> List<RankedInfo<T>> search(AreaInfo area, List<List<T>> sources) {
        Bounds bounds = new Bounds(area.getBoundingBox());
        Coordinate center = bounds.getCenter();
        List<RankedInfo<T>> ranked = new ArrayList<>();
        for (List<T> source : sources) {
            for (T item : source) {
                // Every result name is compared with the area's name as the search text.
                ranked.add(rank(item, area.getName(), center, bounds));
            }
        }
        // The pass below keeps the earlier of two repeats, so the order set here decides which one
        // survives.
        GeoMatcher.sortByScore(ranked);

        List<RankedInfo<T>> merged = new ArrayList<>();
        for (RankedInfo<T> candidate : ranked) {
            // Each candidate is checked against every item kept so far, so the work grows with the
            // square of the result count.
            if (!isRepeat(candidate.getItem(), merged)) {
                merged.add(candidate);
            }
        }
        return merged;
    }

    private static <T extends Locatable> Ranked<T> rank(T item, String query, Coordinate center, Bounds bounds) {
        Ranked<T> ranked = new Ranked<>(item);
        int nameScore = GeoMatcher.similarity(item.getName(), query);
        int proximityScore = GeoMatcher.proximityScore(
                center, bounds, new Coordinate(item.getLat(), item.getLng()), false);
        int typeScore = typeScore(item);
        ranked.setNameScore(nameScore);
        // The proximity score is stored through setCityScore, and all three raw scores stay on the
        // result beside the combined rank.
        ranked.setCityScore(proximityScore);
        ranked.setTypeScore(typeScore);
        ranked.setRank(GeoMatcher.scaleScore(nameScore, 0, 60)
                + GeoMatcher.scaleScore(proximityScore, 0, 30)
                + GeoMatcher.scaleScore(typeScore, 0, 10));
        return ranked;
    }

    /**
     * Places the user chose before score highest, then server results by their popularity.
     */
    private static int typeScore(Locatable item) {
        // A PlaceInfo of any other category falls through to the checks below.
        if (item instanceof PlaceInfo && ((PlaceInfo) item).getCategory() == PlaceInfo.Category.History) {
            return 100;
        }
        if (item instanceof ConnectionInfo) {
            // Clamped to 0..100, so a priority of 250 scores 100 and a priority of -5 scores 0.
            return Math.min(100, Math.max(0, ((ConnectionInfo) item).getPriority()));
        }
        return 50;
    }

    private static <T extends Locatable> boolean isRepeat(T item, List<RankedInfo<T>> kept) {
        // Names are compared after GeoMatcher.normalize, so any two names it maps to the same text
        // count as equal.
        String name = GeoMatcher.normalize(item.getName());
        Coordinate point = new Coordinate(item.getLat(), item.getLng());
        for (RankedInfo<T> other : kept) {
            Locatable otherItem = other.getItem();
            // The distance limit is strict: same-named results 100 m or more apart are both kept,
            // while at 99 m the later one is dropped.
            if (name.equals(GeoMatcher.normalize(otherItem.getName()))
                    && point.distanceMetersTo(new Coordinate(otherItem.getLat(), otherItem.getLng())) < SAME_PLACE_METERS) {
                return true;
            }
        }
        return false;
    }
}
