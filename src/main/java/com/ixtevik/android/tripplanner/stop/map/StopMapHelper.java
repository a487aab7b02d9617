package com.ixtevik.android.tripplanner.stop.map;

import android.content.res.Resources;

import com.squareup.picasso.u;

/**
 * Keeps the Resources and u given at construction. Both fields are final.
 */
public class StopMapHelper {

    private final Resources resources;

    private final u picasso;

    public StopMapHelper(Resources resources,
                         u picasso) {
        this.resources = resources;
        this.picasso = picasso;
    }
}
