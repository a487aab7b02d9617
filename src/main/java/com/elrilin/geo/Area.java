/*
 * Pairs a name with a Bounds; getBoundingBox and getBounds return the same Bounds object, the
 * first typed as the BoundsInfo interface.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.AreaInfo;
import com.elrilin.geo.api.BoundsInfo;

public class Area implements AreaInfo {

    private String name;
    private Bounds bounds;

    @Override
    public BoundsInfo getBoundingBox() {
        return getBounds();
    }

    public Area(String name, Bounds b) {
        this.name = name;
        this.bounds = b;
    }

    @Override
    public String getName() {
        return name;
    }

    public Bounds getBounds() {
        return bounds;
    }
}
