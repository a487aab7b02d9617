/*
 * Classifies how current a service's times are and maps the server's status text to a constant.
 */
package com.elrilin.android.common.model;

/**
 * Whether a service's times are live, could be live, or are timetabled only.
 */
public enum RealTimeStatus {
    IS_REAL_TIME, CAPABLE, INCAPABLE;

    /**
     * The status of the given name in any letter case; INCAPABLE for null or an unknown name.
     */
    public static RealTimeStatus from(String name) {
        // Example: "is_real_time" and "Is_Real_Time" both give IS_REAL_TIME, while "live" falls
        // through to INCAPABLE.
        if (name != null) {
            for (RealTimeStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) {
                    return status;
                }
            }
        }
        return INCAPABLE;
    }
}
