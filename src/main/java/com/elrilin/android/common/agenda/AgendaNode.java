/*
 * Base of the track's items; each keeps the agenda item id it was built with, which may be null.
 */
package com.elrilin.android.common.agenda;

/**
 * An item of a planned day's track, named by the id of the agenda item it answers.
 */
public abstract class AgendaNode {
    private final String id;

    protected AgendaNode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
