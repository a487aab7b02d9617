package com.elrilin.routepersistence;

import java.util.List;

import elrilin.tripkit.routing.TripGroup;
import rx.Observable;

/**
 * Keeps trip groups under the request that found them.
 */
public interface RouteStore {
    /**
     * Stores the groups under the request id, or under none for a null id, replacing stored
     * groups with the same uuid; emits the groups once they are written.
     */
    Observable<List<TripGroup>> save(String requestId, List<TripGroup> groups);

    /** Emits each stored group that the query selects, in its order. */
    Observable<TripGroup> queryAsync(RouteQuery query);
}
