/*
 * Models one routing region that is read from JSON and passed between screens as a Parcel, with a
 * nested City type for its named places. contains() tests a point against the region's outline. It
 * decodes the encoded polygon only on first use and caches the result in a transient field that
 * neither Gson nor the parcel carries. The list getters hand back an empty list in place of a
 * missing one.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A routing region as the server's regions list gives it: its name, outline (an encoded
 * polygon), the servers that route in it, its time zone, cities and transport modes.
 */
public class Region implements Parcelable {
    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    private String name;
    /**
     * Gson fills this from the "polygon" key. It holds the outline in the encoded polyline format
     * that PolyUtil.decode reads.
     */
    @SerializedName("polygon")
    private String encodedPolyline;
    @SerializedName("URLs")
    private List<String> urls;
    private String timezone;
    private List<City> cities;
    private List<String> modes;
    /**
     * transient keeps Gson from reading or writing this field. It is also left out of the parcel,
     * so a rebuilt region decodes the polygon again.
     */
    private transient List<LatLng> outline;

    public Region() {
    }

    protected Region(Parcel in) {
        name = in.readString();
        encodedPolyline = in.readString();
        urls = in.createStringArrayList();
        timezone = in.readString();
        cities = in.createTypedArrayList(City.CREATOR);
        modes = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(encodedPolyline);
        out.writeStringList(urls);
        out.writeString(timezone);
        out.writeTypedList(cities);
        out.writeStringList(modes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whether the point lies inside the region's outline; a region without one contains nothing.
     */
    public boolean contains(double lat, double lng) {
        if (encodedPolyline == null || encodedPolyline.isEmpty()) {
            return false;
        }
        if (outline == null) {
            outline = PolyUtil.decode(encodedPolyline);
        }
        // With geodesic set to false, PolyUtil joins the polygon's vertices by rhumb lines instead
        // of great circles.
        return PolyUtil.containsLocation(lat, lng, outline, false);
    }

    public String getName() {
        return name;
    }

    public String getEncodedPolyline() {
        return encodedPolyline;
    }

    public List<String> getURLs() {
        return urls;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Returns a fresh empty list each time when none is set, so adding to it changes nothing here.
     */
    public List<City> getCities() {
        return cities != null ? cities : new ArrayList<City>();
    }

    public List<String> getTransportModeIds() {
        return modes != null ? modes : new ArrayList<String>();
    }

    /**
     * A city of a region: a named place that the city picker lists.
     */
    public static class City extends Location {
        public static final Creator<City> CREATOR = new Creator<City>() {
            @Override
            public City createFromParcel(Parcel in) {
                return new City(in);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };

        public City() {
        }

        protected City(Parcel in) {
            super(in);
        }
    }
}
