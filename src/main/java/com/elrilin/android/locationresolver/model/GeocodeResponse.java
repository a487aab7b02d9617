/*
 * Gson target for a geocode reply: the "choices" array becomes Location objects and "query" the
 * query string, and both are exposed through getters.
 */
package com.elrilin.android.locationresolver.model;

import com.google.gson.annotations.SerializedName;
import com.elrilin.android.common.model.Location;

import java.util.List;

public class GeocodeResponse {
    @SerializedName("choices")
    private List<Location> mChoiceList;

    @SerializedName("query")
    private String mQuery;

    public List<Location> getChoiceList() {
        return mChoiceList;
    }

    public String getQuery() {
        return mQuery;
    }
}
