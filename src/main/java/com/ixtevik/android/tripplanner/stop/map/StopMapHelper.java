/*
 * Holds a Resources and a Picasso instance, each set once by the constructor and kept in final
 * fields.
 */
package com.ixtevik.android.tripplanner.stop.map;

import android.content.res.Resources;

import com.squareup.picasso.Picasso;

public class StopMapHelper {

    private final Resources resources;

    private final Picasso picasso;

    public StopMapHelper(Resources resources,
                         Picasso picasso) {
        this.resources = resources;
        this.picasso = picasso;
    }
}
