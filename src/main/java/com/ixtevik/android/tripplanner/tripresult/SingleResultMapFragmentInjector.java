/*
 * Static setters that each write one field of a SingleResultMapFragment by plain assignment, with
 * no check. A null argument leaves that field null. The setters don't depend on each other, so
 * call order doesn't matter, and a later call replaces the earlier value. The target fields can't
 * be private, since this class assigns them directly.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.ixtevik.android.tripplanner.adapter.AlertInfoWindowAdapter;
import com.ixtevik.android.tripplanner.adapter.ArrowInfoWindowAdapter;
import com.ixtevik.android.tripplanner.map.MapLayer;
import com.ixtevik.android.tripplanner.map.MarkerRenderer;
import com.ixtevik.android.tripplanner.map.TripOverlayRenderer;
import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;

public final class SingleResultMapFragmentInjector {
    public static void setBus(SingleResultMapFragment injectee, Bus newBus) {
        injectee.bus = newBus;
    }

    /**
     * The StopMarkerFactory is stored in the field named presenter. setController below likewise
     * puts a RealtimeAlertMarkerFactory into controller.
     */
    public static void setPresenter(SingleResultMapFragment injectee, StopMarkerFactory newPresenter) {
        injectee.presenter = newPresenter;
    }

    public static void setController(SingleResultMapFragment injectee, RealtimeAlertMarkerFactory newController) {
        injectee.controller = newController;
    }

    public static void setPicasso(SingleResultMapFragment injectee, com.squareup.picasso.Picasso newPicasso) {
        injectee.picasso = newPicasso;
    }

    /**
     * An ArrowInfoWindowAdapter goes into mapSettings. It is kept apart from the adapter field,
     * which setAlertInfoWindowAdapter fills with an AlertInfoWindowAdapter.
     */
    public static void setMapSettings(SingleResultMapFragment injectee, ArrowInfoWindowAdapter newMapSettings) {
        injectee.mapSettings = newMapSettings;
    }

    public static void setAlertInfoWindowAdapter(SingleResultMapFragment injectee, AlertInfoWindowAdapter newAdapter) {
        injectee.adapter = newAdapter;
    }

    /**
     * This setter, the next two and setRouteProvider store the dagger.Lazy wrapper itself, not a
     * built renderer, layer or builder.
     */
    public static void setOverlayRendererProvider(SingleResultMapFragment injectee, dagger.Lazy<TripOverlayRenderer> newOverlayRendererProvider) {
        injectee.overlayRendererProvider = newOverlayRendererProvider;
    }

    public static void setMarkerProvider(SingleResultMapFragment injectee, dagger.Lazy<MarkerRenderer> newMarkerProvider) {
        injectee.markerProvider = newMarkerProvider;
    }

    public static void setLayerProvider(SingleResultMapFragment injectee, dagger.Lazy<MapLayer> newLayerProvider) {
        injectee.layerProvider = newLayerProvider;
    }

    /**
     * A SegmentMarkerMapper is stored in mapTools.
     */
    public static void setMapTools(SingleResultMapFragment injectee, SegmentMarkerMapper newMapTools) {
        injectee.mapTools = newMapTools;
    }

    /**
     * As with the Lazy setters above, no TripPolylineBuilder is created here. dagger.Lazy builds
     * it on the first get and returns that same instance afterwards.
     */
    public static void setRouteProvider(SingleResultMapFragment injectee, dagger.Lazy<TripPolylineBuilder> newRouteProvider) {
        injectee.routeProvider = newRouteProvider;
    }

    public static void setCameraController(SingleResultMapFragment injectee, CameraController newCameraController) {
        injectee.cameraController = newCameraController;
    }

    /**
     * The ErrorListener is stored in the field named analytics.
     */
    public static void setAnalytics(SingleResultMapFragment injectee, ErrorListener newAnalytics) {
        injectee.analytics = newAnalytics;
    }

    public static void setMapState(SingleResultMapFragment injectee, MapState newMapState) {
        injectee.mapState = newMapState;
    }
}
