/*
 * Stand-in for Google Maps' StreetViewPanoramaFragment (the library's needs the Play services
 * app): a fragment whose view is a plain panel for the stand-in StreetViewPanorama.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks asked for before onCreateView wait in a list; once the view and panorama exist, each
 * is posted to the main thread with it.
 */
public class StreetViewPanoramaFragment extends Fragment {
    private final List<OnStreetViewPanoramaReadyCallback> waiting = new ArrayList<>();
    private StreetViewPanorama panorama;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        panorama = new StreetViewPanorama(view);
        for (OnStreetViewPanoramaReadyCallback callback : waiting) {
            getStreetViewPanoramaAsync(callback);
        }
        waiting.clear();
        return view;
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        if (panorama == null) {
            waiting.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
        }
    }
}
