/*
 * Holds a trip's id and the trip groups parsed for it; the list is stored as given and returned
 * directly, never copied.
 */
package com.elrilin.android.common.agenda;

import java.util.List;

import elrilin.tripkit.routing.TripGroup;

/**
 * A trip between two stays in the track, with the trip groups found for it (null when none).
 */
public class TripNode extends AgendaNode {
    private final List<TripGroup> groups;

    public TripNode(String id, List<TripGroup> groups) {
        super(id);
        this.groups = groups;
    }

    public List<TripGroup> getGroups() {
        return groups;
    }
}
