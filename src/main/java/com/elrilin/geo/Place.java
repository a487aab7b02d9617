/*
 * Named location carrying an identifier, a PlaceInfo category and an active flag. All three are
 * set once in the constructor and returned as is through PlaceInfo's getters, while the name and
 * coordinates go to NamedLocation.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.PlaceInfo;

public class Place extends NamedLocation implements PlaceInfo {

    private String identifier;
    private PlaceInfo.Category category;
    private boolean active;

    public Place(String name, double latitude, double longitude, String identifier, boolean active, Category category) {
        super(name, latitude, longitude);
        this.identifier = identifier;
        this.active = active;
        this.category = category;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public boolean isActive() {
        return active;
    }

}
