/*
 * Named location with an integer priority, exposed through ConnectionInfo. The name and
 * coordinates go to NamedLocation, and getName returns the name held there.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.ConnectionInfo;

public class Connection extends NamedLocation implements ConnectionInfo {

    private int priority;
    private String name;

    /**
     * A null priority throws NullPointerException on unboxing.
     */
    public Connection(String name, double latitude, double longitude, String modeIdentifier, Integer priority) {
        super(name, latitude, longitude);
        this.priority = priority;
        this.name = modeIdentifier;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
