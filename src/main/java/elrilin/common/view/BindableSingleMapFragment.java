/*
 * Relays the fragment's lifecycle calls to one MapView, found by the id that subclasses return
 * from getMapViewId, and keeps the map's own saved state under the "mapState" key. onViewCreated
 * assigns mapView, so it must run before any other relayed callback can reach the map.
 */
package elrilin.common.view;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.elrilin.android.rx.util.RxFragment;

public abstract class BindableSingleMapFragment extends RxFragment {

    protected MapView mapView;

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed together with the fragment's view, since that view is where
        // onViewCreated found it.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map writes into its own Bundle, nested in outState, so its keys cannot collide with
        // the fragment's keys.
        Bundle mapState = new Bundle();
        mapView.onSaveInstanceState(mapState);
        outState.putBundle("mapState", mapState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapView = view.findViewById(getMapViewId());

        final Bundle mapState;
        // On first creation there is no saved state, so the map is created from null.
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle("mapState");
        } else {
            mapState = null;
        }

        mapView.onCreate(mapState);
    }

    protected abstract int getMapViewId();
}
