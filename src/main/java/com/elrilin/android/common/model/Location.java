/*
 * Holds one map point with its coordinates, label, address and place details, and moves it between
 * screens as a Parcel and between the app and the server as JSON through Gson. It can be built
 * empty, from coordinates, or as a field-by-field copy of another location. A fourth constructor
 * rebuilds it from a Parcel in exactly the order writeToParcel writes the fields. The helpers
 * treat (0, 0) as no position. For display text they fall back from name to address to a formatted
 * coordinate string.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elrilin.geo.Coordinate;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A place on the map: a position with the name, address and details that the routing server,
 * the geocoders and the local database give it.
 */
public class Location implements Parcelable {
    /**
     * readParcelable and createTypedArrayList use this to rebuild instances; subclasses declare
     * their own creator so that they come back as their own type.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    private long id;
    /**
     * Gson fills this from JSON under either "name" or "title", and writes it back as "name".
     */
    @SerializedName(value = "name", alternate = "title")
    private String name;
    private String address;
    private double lat;
    /**
     * Read and written under the JSON key "lng", so the server's lat/lng pair lands in lat and
     * lon.
     */
    @SerializedName("lng")
    private double lon;
    private boolean exact;
    private int bearing;
    private boolean favourite;
    /**
     * Starts at -1 rather than 0 in every instance made through the no-argument constructor, which
     * Gson also uses, so a JSON object without this key leaves it at -1.
     */
    private int locationType = -1;
    private String phoneNumber;
    private String url;
    private int ratingCount;
    private float averageRating;
    private String ratingImageUrl;
    private String source;
    private int favouriteSortOrderIndex;
    @SerializedName("timezone")
    private String timeZone;
    private int popularity;
    /**
     * "class" is a Java keyword, so the JSON key maps to a field with another name.
     */
    @SerializedName("class")
    private String locationClass;
    private String w3w;
    private String w3wInfoURL;

    public Location() {
    }

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * A null source leaves every field at its default, including locationType at -1. Only the
     * fields declared here are copied, so a subclass instance passed in gives a copy of its
     * location part alone; strings are shared references.
     */
    public Location(Location other) {
        if (other != null) {
            id = other.id;
            name = other.name;
            address = other.address;
            lat = other.lat;
            lon = other.lon;
            exact = other.exact;
            bearing = other.bearing;
            favourite = other.favourite;
            locationType = other.locationType;
            phoneNumber = other.phoneNumber;
            url = other.url;
            ratingCount = other.ratingCount;
            averageRating = other.averageRating;
            ratingImageUrl = other.ratingImageUrl;
            source = other.source;
            favouriteSortOrderIndex = other.favouriteSortOrderIndex;
            timeZone = other.timeZone;
            popularity = other.popularity;
            locationClass = other.locationClass;
            w3w = other.w3w;
            w3wInfoURL = other.w3wInfoURL;
        }
    }

    /**
     * Must read the fields in exactly the order and width that writeToParcel writes them, with
     * booleans carried as the ints 1 or 0. Subclasses call this first and then read their own
     * fields, so adding a field here shifts everything they read.
     */
    protected Location(Parcel in) {
        id = in.readLong();
        name = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        exact = in.readInt() == 1;
        bearing = in.readInt();
        favourite = in.readInt() == 1;
        locationType = in.readInt();
        phoneNumber = in.readString();
        url = in.readString();
        ratingCount = in.readInt();
        averageRating = in.readFloat();
        ratingImageUrl = in.readString();
        source = in.readString();
        favouriteSortOrderIndex = in.readInt();
        timeZone = in.readString();
        popularity = in.readInt();
        locationClass = in.readString();
        w3w = in.readString();
        w3wInfoURL = in.readString();
    }

    /**
     * A location can be routed to when it is not null and lies off the (0, 0) point.
     */
    public static boolean isValidLocation(Location location) {
        // Checks only for the (0, 0) point and not the coordinate ranges; hasValidCoordinates adds
        // those.
        return location != null && location.isNonZeroLocation();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(address);
        out.writeDouble(lat);
        out.writeDouble(lon);
        out.writeInt(exact ? 1 : 0);
        out.writeInt(bearing);
        out.writeInt(favourite ? 1 : 0);
        out.writeInt(locationType);
        out.writeString(phoneNumber);
        out.writeString(url);
        out.writeInt(ratingCount);
        out.writeFloat(averageRating);
        out.writeString(ratingImageUrl);
        out.writeString(source);
        out.writeInt(favouriteSortOrderIndex);
        out.writeString(timeZone);
        out.writeInt(popularity);
        out.writeString(locationClass);
        out.writeString(w3w);
        out.writeString(w3wInfoURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isNonZeroLocation() {
        // True unless both coordinates are exactly zero, so (0, 5) counts as non-zero.
        return lat != 0.0 || lon != 0.0;
    }

    public boolean hasValidCoordinates() {
        // Adds range checks to the non-zero test: (45, 200) fails on longitude, (-91, 10) fails on
        // latitude, and (0, 0) fails even though it is in range. A NaN coordinate also fails,
        // because every comparison with NaN is false.
        return isNonZeroLocation() && Math.abs(lat) <= 90.0 && Math.abs(lon) <= 180.0;
    }

    /**
     * Distance in whole metres.
     */
    public int distanceTo(Location other) {
        // Builds a Coordinate for each end and asks the first for its distance to the second; the
        // int cast drops any fraction instead of rounding. other must not be null.
        return (int) new Coordinate(lat, lon).distanceMetersTo(new Coordinate(other.lat, other.lon));
    }

    public boolean equalsByLatLon(Location other) {
        // Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN, unlike ==. All
        // fields other than the coordinates are ignored.
        return other != null && Double.compare(lat, other.lat) == 0 && Double.compare(lon, other.lon) == 0;
    }

    /**
     * "lat,lon", as the server and the share links take coordinates.
     */
    public String getCoordinateString() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is. %f always
        // prints six decimals, so (-33.8688, 151.2093) gives "-33.868800,151.209300".
        return String.format(Locale.US, "%f,%f", lat, lon);
    }

    /**
     * The name, else the address.
     */
    public String getDisplayName() {
        // An empty name counts as missing; the result is null when the name is empty and the
        // address is null.
        return !TextUtils.isEmpty(name) ? name : address;
    }

    /**
     * The address, else the coordinates.
     */
    public String getDisplayAddress() {
        // Never null, because the coordinate string stands in for a missing or empty address.
        return !TextUtils.isEmpty(address) ? address : getCoordinateString();
    }

    public String getNameOrApproximateAddress() {
        // Chains name, then address, then the coordinate string, so unlike getDisplayName it never
        // returns null.
        return !TextUtils.isEmpty(name) ? name : getDisplayAddress();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isExact() {
        return exact;
    }

    public void setExact(boolean exact) {
        this.exact = exact;
    }

    public int getBearing() {
        return bearing;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void isFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getRatingImageUrl() {
        return ratingImageUrl;
    }

    public void setRatingImageUrl(String ratingImageUrl) {
        this.ratingImageUrl = ratingImageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getFavouriteSortOrderIndex() {
        return favouriteSortOrderIndex;
    }

    public void setFavouriteSortOrderIndex(int favouriteSortOrderIndex) {
        this.favouriteSortOrderIndex = favouriteSortOrderIndex;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getLocationClass() {
        return locationClass;
    }

    public void setLocationClass(String locationClass) {
        this.locationClass = locationClass;
    }

    public String getW3w() {
        return w3w;
    }

    public void setW3w(String w3w) {
        this.w3w = w3w;
    }

    public String getW3wInfoURL() {
        return w3wInfoURL;
    }

    public void setW3wInfoURL(String w3wInfoURL) {
        this.w3wInfoURL = w3wInfoURL;
    }
}
