/*
 * Turns one geocode JSON object into a Location using the Gson instance given at construction.
 * Objects whose "class" member is "StopLocation" become a ScheduledStop. All others are read as a
 * plain Location, after which the first "sources" entry sets the source and the first
 * "reviewSummaries" entry sets the rating average, count and image URL. Without a Gson instance
 * every call returns null.
 */
package com.elrilin.android.locationresolver.task;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.CollectionUtils;

import java.lang.reflect.Type;
import java.util.List;

public class GeocodeResultAdapter implements JsonDeserializer<Object> {
    private Gson gson;
    /**
     * Anonymous TypeToken subclasses keep the generic element types, so Gson builds List<String>
     * and List<ReviewSummary> rather than raw lists.
     */
    private TypeToken<List<String>> sourcesType = (new TypeToken<List<String>>() {
    });

    private TypeToken<List<ReviewSummary>> reviewSummariesType = (new TypeToken<List<ReviewSummary>>() {
    });

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return parseLocation(json, typeOfT, context);
    }

    public GeocodeResultAdapter(final Gson gson) {
        this.gson = gson;
    }

    public Location parseLocation(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        if (gson == null) {
            return null;
        }
        // The element must be a JSON object; Gson throws IllegalStateException for arrays or
        // primitives.
        JsonObject asJsonObject = json.getAsJsonObject();
        JsonPrimitive jsonElement = asJsonObject.getAsJsonPrimitive("class");
        // A missing "class" member gives null and falls through to the plain path; stop objects
        // skip the sources and review handling entirely.
        if (jsonElement != null && "StopLocation".equals(jsonElement.getAsString())) {
            return gson.fromJson(asJsonObject, ScheduledStop.class);
        }

        return readLocation(asJsonObject);
    }

    private Location readLocation(final JsonObject asJsonObject) {
        Location location = gson.fromJson(asJsonObject, Location.class);
        if (location != null) {
            this.applySources(asJsonObject.get("sources"), location);
            this.applyReviewSummaries(asJsonObject.get("reviewSummaries"), location);
        }

        return location;
    }

    private void applySources(final JsonElement jsonElement, final Location location) {
        // A missing "sources" key passes null, for which Gson returns null, so the source stays as
        // read; entries after the first are ignored.
        List<String> results = gson.fromJson(jsonElement, this.sourcesType.getType());
        if (!CollectionUtils.isEmpty(results)) {
            location.setSource(results.get(0));
        }
    }

    private void applyReviewSummaries(final JsonElement jsonElement, final Location location) {
        List<ReviewSummary> results = gson.fromJson(jsonElement, this.reviewSummariesType.getType());
        if (!CollectionUtils.isEmpty(results)) {
            // Only the first summary counts; for example, [{averageRating: 4.5, reviewCount: 12},
            // ...] sets rating 4.5 and count 12.
            ReviewSummary result = results.get(0);
            location.setAverageRating(result.averageRating);
            location.setRatingCount(result.reviewCount);
            location.setRatingImageUrl(result.ratingImageUrl);
        }
    }
}
