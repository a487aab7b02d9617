/*
 * Works out a title and four View visibility flags from a TransportMode, once, at construction;
 * later changes to the mode are not reflected.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import android.view.View;

import com.elrilin.android.common.model.TransportMode;

public class TransportModeViewState {

    private final String title;
    private int publicTransportVisibility;
    private int walkVisibility;
    private int cyclingVisibility;

    private int linkVisibility;

    public TransportModeViewState(TransportMode mode) {
        this.title = mode.getTitle();
        applyMode(mode);
    }

    public String getTitle() {
        return title;
    }

    public int getPublicTransportVisibility() {
        return publicTransportVisibility;
    }

    public int getWalkVisibility() {
        return walkVisibility;
    }

    public int getCyclingVisibility() {
        return cyclingVisibility;
    }

    public int getLinkVisibility() {
        return linkVisibility;
    }

    /**
     * Each flag is set to VISIBLE or GONE on its own. An id such as pt_bus shows only the public
     * transport part, and wa_wal must match exactly to show walking. A cy_ prefix shows cycling,
     * and any non-null URL shows the link. The id must be non-null, since startsWith is called on
     * it.
     */
    private void applyMode(TransportMode mode) {

            String id = mode.getId();
            if (id.startsWith("pt_")) {
                publicTransportVisibility = View.VISIBLE;
            } else {
                publicTransportVisibility = View.GONE;
            }
            if (id.equals("wa_wal")) {
                walkVisibility = View.VISIBLE;
            } else {
                walkVisibility = View.GONE;
            }
            if (id.startsWith("cy_")) {
                cyclingVisibility = View.VISIBLE;
            } else {
                cyclingVisibility = View.GONE;
            }
            if (mode.getURL() != null) {
                linkVisibility = View.VISIBLE;
            } else {
                linkVisibility = View.GONE;
            }

    }
}
