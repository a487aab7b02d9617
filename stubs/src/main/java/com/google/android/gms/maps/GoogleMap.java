/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps calls into the Play services app, which
 * this machine lacks): a map that keeps the markers, polylines and polygons it is given and its
 * camera, draws them in its MapView over a plain ground in the colour of its map type, shows info
 * windows as views and calls back its listeners when the view is tapped. It fetches no tiles.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;
    private static final int[] GROUND = {0xFFFFFFFF, 0xFFE8E4D8, 0xFF35503A, 0xFFD5DEC0, 0xFF4A5F48};

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(this, camera);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        placeInfoWindow();
        view.invalidate();
        // Called at once, from inside moveCamera; the library reports idle only after the move has
        // finished.
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Called by Marker. */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
        view.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        polylines.clear();
        polygons.clear();
        view.invalidate();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Draws the map as it stands into a bitmap of the view's size, for the callback. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(snapshot));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(snapshot));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    /** The stand-in draws no map features, so there is nothing to style. */
    public boolean setMapStyle(MapStyleOptions style) {
        // Always true, even for a style that the library would fail to parse and report false for.
        return true;
    }

    /**
     * Ignored here; the library shows or hides 3D buildings.
     */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public boolean setIndoorEnabled(boolean enabled) {
        // Always false here; the library returns true when it could turn indoor maps on.
        return false;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called after each camera move: the stand-in's moves end at once. */
    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** The my-location layer is never shown here, so this listener is kept but not called. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** The my-location layer is never shown here, so this listener is kept but not called. */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    // Web Mercator: a longitude and a latitude as fractions of the world's width and height.
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The world's width in pixels at a zoom. */
    double worldSize(double zoom) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    PointF toScreen(LatLng point) {
        // Bearing and tilt are ignored, and the world does not wrap. A point across the
        // antimeridian from the camera lands a world width away and may be off screen, where the
        // library would wrap the world around.
        double size = worldSize(camera.zoom);
        return new PointF(
                (float) ((worldX(point.longitude) - worldX(camera.target.longitude)) * size + width() / 2.0),
                (float) ((worldY(point.latitude) - worldY(camera.target.latitude)) * size + height() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize(camera.zoom);
        double wx = worldX(camera.target.longitude) + (x - width() / 2.0) / size;
        double wy = worldY(camera.target.latitude) + (y - height() / 2.0) / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    private RectF iconBounds(Marker marker) {
        Bitmap icon = marker.iconBitmap(view.getResources());
        PointF at = toScreen(marker.getPosition());
        float left = at.x - marker.anchorU() * icon.getWidth();
        float top = at.y - marker.anchorV() * icon.getHeight();
        return new RectF(left, top, left + icon.getWidth(), top + icon.getHeight());
    }

    void draw(Canvas canvas) {
        canvas.drawColor(GROUND[mapType >= 0 && mapType < GROUND.length ? mapType : MAP_TYPE_NORMAL]);
        // Polygons come first, then polylines, then markers, each in the order added; the library
        // orders them by z-index instead.
        for (Polygon polygon : polygons) {
            Path path = path(polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            stroke(canvas, path, polygon.getStrokeColor(), polygon.getStrokeWidth());
        }
        for (Polyline polyline : polylines) {
            stroke(canvas, path(polyline.getPoints(), false), polyline.getColor(), polyline.getWidth());
        }
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                RectF at = iconBounds(marker);
                canvas.drawBitmap(marker.iconBitmap(view.getResources()), at.left, at.top, null);
            }
        }
    }

    private Path path(List<LatLng> points, boolean closed) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF at = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(at.x, at.y);
            } else {
                path.lineTo(at.x, at.y);
            }
        }
        if (closed) {
            path.close();
        }
        return path;
    }

    private void stroke(Canvas canvas, Path path, int color, float width) {
        if (width > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * A tap on a marker goes to the marker click listener; unless it takes the tap, the marker's
     * info window opens and the camera centres on it. A tap elsewhere closes the info window and
     * goes to the map click listener.
     */
    void onTap(float x, float y) {
        // Searches from the last marker added, since it is drawn on top; the library goes by
        // z-index.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && iconBounds(marker).contains(x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        hideInfoWindow(infoWindowMarker);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /**
     * Called by Marker: shows the adapter's view for the marker, or its title and snippet, above
     * the marker.
     */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoWindowMarker);
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            int padding = (int) (8 * view.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            window = text;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindow = window;
        // The live view is added here, so its buttons work and later changes show; the library
        // draws the adapter's view once as an image.
        view.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    /** Called by Marker. */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    private void placeInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RectF icon = iconBounds(infoWindowMarker);
        float x = icon.left + infoWindowMarker.infoWindowAnchorU() * icon.width();
        float y = icon.top + infoWindowMarker.infoWindowAnchorV() * icon.height();
        infoWindow.setX(x - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setY(y - infoWindow.getMeasuredHeight());
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
