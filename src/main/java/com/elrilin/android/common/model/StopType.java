/*
 * Lists stop kinds; Gson maps each one to and from its lower-case name through @SerializedName,
 * and from() matches names in code.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The kind of a stop, as the server names it in lower case ("bus", "train", ...).
 */
public enum StopType {
    @SerializedName("bus") BUS,
    @SerializedName("train") TRAIN,
    @SerializedName("ferry") FERRY,
    @SerializedName("monorail") MONORAIL,
    @SerializedName("subway") SUBWAY,
    @SerializedName("taxi") TAXI,
    @SerializedName("parking") PARKING,
    @SerializedName("tram") TRAM,
    @SerializedName("cablecar") CABLECAR;

    /**
     * The type of the given name in any letter case; null for null or an unknown name.
     */
    public static StopType from(String name) {
        if (name != null) {
            for (StopType type : values()) {
                // Compares with the constant's name ignoring case, so "CableCar" gives CABLECAR
                // and "cable car" gives null.
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Gives the same lower-case text as each constant's @SerializedName, for example
        // "cablecar".
        return name().toLowerCase(Locale.US);
    }
}
