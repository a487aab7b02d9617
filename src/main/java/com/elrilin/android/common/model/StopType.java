package com.elrilin.android.common.model;

import java.util.Locale;

/**
 * The kind of a stop, as the server names it in lower case ("bus", "train", ...).
 */
public enum StopType {
    BUS, TRAIN, FERRY, MONORAIL, SUBWAY, TAXI, PARKING, TRAM, CABLECAR;

    /**
     * The type of the given name in any letter case; null for null or an unknown name.
     */
    public static StopType from(String name) {
        if (name != null) {
            for (StopType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
