package elrilin.common.view;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.elrilin.android.rx.util.RxFragment;

/**
 * Each lifecycle call reaches the map view after super, so mapView must already be set by
 * onViewCreated from a view holding getMapViewId().
 */
public abstract class BindableSingleMapFragment extends RxFragment {

    protected MapView mapView;

    @Override
    public void onStart() {
        super.onStart();
        mapView.c();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.d();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.e();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.f();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle mapState = new Bundle();
        mapView.b(mapState);
        outState.putBundle("mapState", mapState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapView = view.findViewById(getMapViewId());

        final Bundle mapState;
        // With no saved state, or nothing stored under "mapState", the map view gets null.
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle("mapState");
        } else {
            mapState = null;
        }

        mapView.a(mapState);
    }

    protected abstract int getMapViewId();
}
