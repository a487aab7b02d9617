/*
 * Named location with an enabled flag and a tag list. The list is stored and returned as passed,
 * so changes made by the caller show through getTags, which GeoMatcher.hasStatesCategory scans.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.RegionInfo2;

import java.util.List;

public class Region2 extends NamedLocation implements RegionInfo2 {

    private boolean enabled;
    private List<String> tags;

    public Region2(String name, double latitude, double longitude, boolean enabled, List<String> tags) {
        super(name, latitude, longitude);
        this.enabled = enabled;
        this.tags = tags;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }
}
