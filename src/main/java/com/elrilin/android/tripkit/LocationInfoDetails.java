package com.elrilin.android.tripkit;

/**
 * Contains additional information about a location.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocationInfoDetails.class)
public abstract class LocationInfoDetails {

    /**
     * Either value may be null in ImmutableLocationInfoDetails, and neither is checked.
     */
    public abstract String getW3w();

    public abstract String getW3wInfoUrl();

}
