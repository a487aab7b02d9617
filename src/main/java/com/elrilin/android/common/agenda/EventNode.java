/*
 * A track item that carries no data beyond its agenda item id.
 */
package com.elrilin.android.common.agenda;

/**
 * A calendar event, home or work stay in the track.
 */
public class EventNode extends AgendaNode {
    public EventNode(String id) {
        super(id);
    }
}
