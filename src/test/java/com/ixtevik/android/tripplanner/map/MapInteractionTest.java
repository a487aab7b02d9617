/*
 * Runs a real GoogleMap inside Robolectric and checks how its camera fits bounds and how it routes
 * taps to markers, info windows and the map. showMap runs before each test and fills the shared
 * mapView and map fields, so every test starts from a freshly attached fragment. onScreen turns a
 * LatLng into view pixels with the Web Mercator formulas in x and y, using the current camera. The
 * tests use those pixels to check where points land and to aim tap, which sends a down and an up
 * event at one point.
 */
package com.ixtevik.android.tripplanner.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.adapter.ArrowInfoWindowAdapter;
import com.ixtevik.android.tripplanner.binding.MapViewBindings;
import com.ixtevik.android.tripplanner.tripresult.LatLngBoundsKtKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The map that a map fragment gives the app: the camera it fits and the taps it passes on. */
@RunWith(RobolectricTestRunner.class)
public class MapInteractionTest {
    /**
     * TOWN_HALL and CENTRAL differ by 0.01° of latitude but only 0.0009° of longitude, so the box
     * spanning them is much taller than wide.
     */
    private static final LatLng TOWN_HALL = new LatLng(-33.8732, 151.2061);
    private static final LatLng CENTRAL = new LatLng(-33.8832, 151.2070);

    private View mapView;
    private GoogleMap map;

    @Before
    public void showMap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        // The callback only fires once the fragment is attached and the looper has run, so the map
        // is collected into a list rather than used inline.
        List<GoogleMap> ready = new ArrayList<>();
        fragment.getMapAsync(ready::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the posted getMapAsync callback; without it ready stays empty and ready.get(0)
        // throws.
        ShadowLooper.idleMainLooper();
        mapView = fragment.getView();
        map = ready.get(0);
    }

    @Test
    public void boundsFitTheViewLessThePadding() {
        LatLngBounds bounds = LatLngBounds.builder().include(TOWN_HALL).include(CENTRAL).build();
        // The 40 passed with the bounds is the padding in pixels that the assertions below
        // subtract.
        map.moveCamera(LatLngBoundsKtKt.toCameraUpdate(bounds, 40));

        CameraPosition camera = map.getCameraPosition();
        assertEquals(bounds.getCenter().latitude, camera.target.latitude, 1e-6);
        assertEquals(bounds.getCenter().longitude, camera.target.longitude, 1e-6);
        Point north = onScreen(TOWN_HALL);
        Point south = onScreen(CENTRAL);
        // The bounds are taller than wide: their height fills the view less 40 px above and below.
        assertEquals(40, north.y, 2);
        // The 2 px tolerance absorbs the rounding in onScreen.
        assertEquals(mapView.getHeight() - 40, south.y, 2);
        // The horizontal span is narrower than the width less both paddings, so the height is what
        // limits the zoom.
        assertTrue(Math.abs(south.x - north.x) < mapView.getWidth() - 80);
    }

    @Test
    public void aLocationShownOnAMapViewGetsOneMarkerWithTheCameraOnIt() {
        // A marker added beforehand, so the single-marker assertion shows the binding clears older
        // markers.
        map.addMarker(new MarkerOptions().position(CENTRAL));
        MapViewBindings.showLocationOnMap((com.google.android.gms.maps.MapView) mapView,
                new com.elrilin.android.common.model.Location(TOWN_HALL.latitude, TOWN_HALL.longitude));
        // Lets any work the binding posted to the main looper finish before the map is read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, map.getMarkers().size());
        assertEquals(TOWN_HALL, map.getMarkers().get(0).getPosition());
        assertEquals(TOWN_HALL, map.getCameraPosition().target);
        // Zero delta: the binding must use exactly zoom 16.
        assertEquals(16, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void aTapOnAMarkerOpensItsInfoWindowAndATapOnTheWindowIsPassedOn() {
        List<Marker> windowClicks = new ArrayList<>();
        map.setInfoWindowAdapter(new ArrowInfoWindowAdapter(android.view.LayoutInflater.from(mapView.getContext())));
        map.setOnInfoWindowClickListener(windowClicks::add);
        Marker marker = map.addMarker(new MarkerOptions().position(TOWN_HALL).title("Town Hall").snippet("George St"));
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(TOWN_HALL, 16));

        Point at = onScreen(TOWN_HALL);
        // Five pixels above the position, because a marker's icon is drawn above its anchor point
        // and the tap must hit the icon.
        tap(at.x, at.y - 5);

        // The opened info window is expected as the map view's first child.
        View window = ((android.view.ViewGroup) mapView).getChildAt(0);
        assertEquals("Town Hall", ((TextView) window.findViewById(R.id.titleView)).getText().toString());
        window.performClick();
        assertEquals(1, windowClicks.size());
        // assertSame: the listener gets the very Marker that addMarker returned, not an equal
        // copy.
        assertSame(marker, windowClicks.get(0));
    }

    @Test
    public void aTapBesideTheMarkersGoesToTheMapWithItsPosition() {
        List<LatLng> mapClicks = new ArrayList<>();
        List<Marker> markerClicks = new ArrayList<>();
        map.setOnMapClickListener(mapClicks::add);
        map.setOnMarkerClickListener(marker -> markerClicks.add(marker));
        map.addMarker(new MarkerOptions().position(TOWN_HALL));
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(TOWN_HALL, 16));

        // At zoom 16 the world is 256 × 2^16 ≈ 16.8 million px wide per unit of density, so the
        // 0.01° gap puts CENTRAL about 560 × density px below the marker, clear of its icon.
        Point central = onScreen(CENTRAL);
        tap(central.x, central.y);

        assertTrue(markerClicks.isEmpty());
        // A 1e-4° tolerance covers the rounding of the tap to whole pixels.
        assertEquals(CENTRAL.latitude, mapClicks.get(0).latitude, 1e-4);
        assertEquals(CENTRAL.longitude, mapClicks.get(0).longitude, 1e-4);
        // getChildAt returns null when the map view has no child, meaning no window was added.
        assertNull("no info window opened", ((android.view.ViewGroup) mapView).getChildAt(0));
    }

    /**
     * Offsets the point from the camera target in world units (0 to 1), scales by the world's
     * pixel size at this zoom and adds half the view, since the target sits at the view's centre.
     */
    private Point onScreen(LatLng point) {
        // The same Web Mercator projection that a map uses: the camera target is the view's centre.
        CameraPosition camera = map.getCameraPosition();
        double size = 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        return new Point(
                (int) Math.round((x(point) - x(camera.target)) * size + mapView.getWidth() / 2.0),
                (int) Math.round((y(point) - y(camera.target)) * size + mapView.getHeight() / 2.0));
    }

    private static double x(LatLng point) {
        // Maps longitude -180..180 to 0..1, e.g. 151.2061 gives 331.2061 / 360 ≈ 0.92.
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        // The y value is 0.5 at the equator and grows southward, so southern points get larger
        // screen y, as the fit test expects for CENTRAL.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time and the up follows 50 ms later at the same point,
        // so the pair reads as a tap rather than a drag.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
