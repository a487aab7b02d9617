/*
 * Named location that adds a code string, exposed through StationInfo's getCode.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.StationInfo;

public class Station extends NamedLocation implements StationInfo {

    private String code;

    public Station(String name, double latitude, double longitude, String code) {
        super(name, latitude, longitude);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
