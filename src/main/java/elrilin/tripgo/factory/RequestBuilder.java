/*
 * Collects string parameters and file attachments for an outgoing report through chained setters
 * that each return the same builder. Query details become a key/value map, which is serialised to
 * pretty-printed JSON and attached as query.json. Trip, stop and region setters write flat keys
 * into the parameter map, and callers read everything back through getParams() and
 * getAttachments().
 */
package elrilin.tripgo.factory;

import android.text.TextUtils;
import android.util.Base64;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RequestBuilder {
    /**
     * Keys are unique, so writing the same key twice keeps only the later value; addTripInfo and
     * addStop both write stopCode.
     */
    private final Map<String, String> params = new HashMap<>();
    private final List<FileAttachment> attachments = new ArrayList<>(1);

    /**
     * Builds a new map on each call, and a new SimpleDateFormat each time, so the formatter is
     * never shared between calls.
     */
    static Map<String, String> buildQueryParams(String url, Query query) {
        Map<String, String> params = new HashMap<>();
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        if (query.getRegion() != null) {
            // With a region, times are formatted in its zone and its zone id is sent. An id Java
            // does not recognise makes getTimeZone fall back to GMT.
            inputFormat.setTimeZone(TimeZone.getTimeZone(query.getRegion().getTimezone()));
            params.put("timeZone", query.getRegion().getTimezone());
        } else {
            params.put("timeZone", TimeZone.getDefault().getID());
        }
        // Zero or negative times count as unset, so a departAfter of 0 produces no departAfter key
        // at all.
        if (query.getDepartAfter() > 0) {
            params.put("departAfter", inputFormat.format(new Date(query.getDepartAfter())));
        }
        if (query.getArriveBy() > 0) {
            params.put("arriveBy", inputFormat.format(new Date(query.getArriveBy())));
        }
        Location fromLocation = query.getFromLocation();
        if (fromLocation != null) {
            params.put("departureCoordinates", fromLocation.getCoordinateString());
            params.put("departureName", fromLocation.getDisplayName());
        }

        Location toLocation = query.getToLocation();
        if (toLocation != null) {
            params.put("arrivalCoordinates", toLocation.getCoordinateString());
            params.put("arrivalName", toLocation.getDisplayName());
        }

        // The url is stored under the key url even when it is null, since HashMap accepts null
        // values.
        params.put("url", url);

        return params;
    }

    private void addJsonAttachment(String filename, String json) {
        if (!TextUtils.isEmpty(json)) {
            // getBytes() uses the platform default charset, and Base64.DEFAULT inserts line
            // breaks, so the encoded text contains newlines.
            byte[] data = json.getBytes();
            String b64 = Base64.encodeToString(data, Base64.DEFAULT);
            attachments.add(new FileAttachment(filename, "text/json", data, b64));
        }
    }

    public RequestBuilder addImage(String filename, byte[] imageData) {
        // A null array throws NullPointerException here, and an empty array is skipped. The type
        // is always recorded as image/png, whatever bytes are given.
        if (imageData.length > 0) {
            String b64 = Base64.encodeToString(imageData, Base64.DEFAULT);
            attachments.add(new FileAttachment(filename, "image/png", imageData, b64));
        }
        return this;
    }

    public RequestBuilder setScreenName(String screenName) {
        this.put("screenName", screenName);
        return this;
    }

    public RequestBuilder setUri(String uri) {
        this.put("uri", uri);
        return this;
    }

    public RequestBuilder addQuery(Query query, String previousUrl) {
        if (query != null) {
            Map<String, String> params = buildQueryParams(previousUrl, query);
            // Only the derived map is attached, not the Query itself; a null query adds neither
            // the attachment nor tripRegion.
            addJsonAttachment("query.json", new com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(params));
            Region region = query.getRegion();
            if (region != null) {
                this.put("tripRegion", region.getName());
            }
        }
        return this;
    }

    public RequestBuilder addTripInfo(TimetableEntryProperties tripInfo) {
        if (tripInfo == null) {
            return this;
        }

        this.put("serviceTripId", tripInfo.getServiceTripId());
        this.put("serviceTitle", tripInfo.getServiceName());
        this.put("stopCode", tripInfo.getStopCode());
        // Stores the text true or false, depending on whether the status equals IS_REAL_TIME.
        this.put("isRealTime", String.valueOf(tripInfo.getRealtimeStatus() == RealTimeStatus.IS_REAL_TIME));
        return this;
    }

    public RequestBuilder put(String name, String value) {
        this.params.put(name, value);
        return this;
    }

    public RequestBuilder addStop(ScheduledStop stop) {
        if (stop == null) {
            return this;
        }

        // Uses the address when the name is empty, as StringHelper.firstNonEmpty picks.
        String stopTitle = StringHelper.firstNonEmpty(stop.getName(), stop.getAddress());
        this.put("stopTitle", stopTitle);
        this.put("stopSubtitle", stop.getCoordinateString());
        this.put("stopCode", stop.getCode());
        return this;
    }

    public RequestBuilder addRegion(Region region) {
        if (region != null) {
            this.put("viewedRegion", region.getName());
        }
        return this;
    }

    /**
     * Both getters return the live internal collections, so any change made through them alters
     * this builder's state.
     */
    public List<FileAttachment> getAttachments() {
        return attachments;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
