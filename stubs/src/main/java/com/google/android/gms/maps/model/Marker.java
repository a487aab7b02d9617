/*
 * Stand-in for Google Maps' Marker (the library's needs the Play services app): a marker on the
 * stand-in GoogleMap, made from its MarkerOptions; a change is drawn at once.
 */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final View view;
    private final LatLng position;
    private final float infoWindowAnchorU;
    private final float infoWindowAnchorV;
    private boolean visible;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private Object tag;

    /** Made by the stand-in GoogleMap's addMarker. */
    public Marker(GoogleMap map, View view, MarkerOptions options) {
        this.map = map;
        this.view = view;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon() == null ? BitmapDescriptorFactory.defaultMarker() : options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        infoWindowAnchorU = options.getInfoWindowAnchorU();
        infoWindowAnchorV = options.getInfoWindowAnchorV();
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        view.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.invalidate();
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.removeMarker(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /** For the stand-in GoogleMap: the icon to draw. */
    public Bitmap iconBitmap(Resources resources) {
        return icon.bitmap(resources);
    }

    /** For the stand-in GoogleMap: the icon's point that stands on the position, as fractions. */
    public float anchorU() {
        return anchorU;
    }

    public float anchorV() {
        return anchorV;
    }

    /** For the stand-in GoogleMap: the icon's point where the info window stands, as fractions. */
    public float infoWindowAnchorU() {
        return infoWindowAnchorU;
    }

    public float infoWindowAnchorV() {
        return infoWindowAnchorV;
    }
}
