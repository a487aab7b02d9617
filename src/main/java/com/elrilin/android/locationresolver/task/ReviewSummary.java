/*
 * Gson binds review JSON keys to these public fields; the key "ratingImageURL" maps onto
 * ratingImageUrl.
 */
package com.elrilin.android.locationresolver.task;

import com.google.gson.annotations.SerializedName;

public class ReviewSummary {
    @SerializedName("averageRating")
    public float averageRating;

    @SerializedName("reviewCount")
    public int reviewCount;

    @SerializedName("ratingImageURL")
    public String ratingImageUrl;
}
