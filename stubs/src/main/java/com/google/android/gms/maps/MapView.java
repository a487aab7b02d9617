/*
 * Stand-in for Google Maps' MapView (the library's needs the Play services app): a view that
 * draws its stand-in GoogleMap, hands it to getMapAsync callbacks on the main thread, keeps its
 * camera across saved state and passes taps to it.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

public class MapView extends FrameLayout {
    private static final String CAMERA = "com.google.android.gms.maps.camera";

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null : savedInstanceState.getParcelable(CAMERA);
        if (camera != null) {
            map.moveCamera(new CameraUpdate((m, current) -> camera));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CAMERA, map.getCameraPosition());
    }

    /**
     * The lifecycle calls do nothing in this stub, while the library's MapView needs each of them
     * forwarded from its host to run the map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }
}
