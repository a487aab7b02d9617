/*
 * Turns route segments, each a list of map points with a color and a highlighted flag, into Google
 * Maps polyline options. buildPolylines walks each pair of neighbouring points and gathers the
 * edges into one run per segment, kept apart as highlighted or plain. makePolylines then turns
 * each highlighted run into a colored line, listed after a wider black line unless the color is
 * black, and each plain run into a translucent gray line. All highlighted entries come before any
 * plain ones in the returned list.
 */
package com.ixtevik.android.tripplanner.util;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Func1;

/**
 * As an Rx Func1, it can be passed straight to map on an Observable of segment lists.
 */
public class SegmentPolylineMapper implements Func1<List<SegmentPolylineMapper.Segment>, List<PolylineOptions>> {
    @Override
    public List<PolylineOptions> call(List<Segment> segments) {
        return buildPolylines(segments);
    }

    public List<PolylineOptions> buildPolylines(List<Segment> segments) {
        List<List<Edge>> higlightedEdges = new LinkedList<>();
        List<List<Edge>> otherEdges = new LinkedList<>();

        for (Segment segment : segments) {
            if (segment.points == null || segment.points.isEmpty()) {
                continue;
            }

            List<Edge> tempEdges = new ArrayList<>();
            List<Edge> tempHighlightedEdges = new ArrayList<>();

            // n is one less than the point count, so a segment with a single point produces no
            // edges.
            for (int i = 0, n = segment.points.size() - 1; i < n; i++) {
                LatLng start = segment.points.get(i);
                LatLng end = segment.points.get(i + 1);

                if (segment.highlighted) {
                    if (!tempEdges.isEmpty()) {
                        otherEdges.add(tempEdges);
                        tempEdges.clear();
                    }
                    tempHighlightedEdges.add(new Edge(start, end, 0, segment.color));
                } else {
                    tempEdges.add(new Edge(start, end, 0, segment.color));
                }
            }

            // Plain segments also add their empty highlighted list here. makePolylines skips these
            // because their path is empty.
            higlightedEdges.add(tempHighlightedEdges);
            if (!tempEdges.isEmpty()) {
                otherEdges.add(tempEdges);
            }
        }

        return makePolylines(higlightedEdges, otherEdges);
    }

    private List<PolylineOptions> makePolylines(List<List<Edge>> higlightedEdgesList, List<List<Edge>> otherEdgesList) {
        List<PolylineOptions> polylineOptionsList = new ArrayList<>();
        if (!higlightedEdgesList.isEmpty()) {

            List<LatLng> tempPath = new ArrayList<>();
            for (List<Edge> higlightedEdges : higlightedEdgesList) {
                tempPath.clear();

                // Each edge adds both of its ends, so points A, B, C become the path A, B, B, C.
                for (Edge e : higlightedEdges) {
                    tempPath.add(e.start);
                    tempPath.add(e.end);
                }

                if (!tempPath.isEmpty()) {
                    int color = higlightedEdges.get(0).color;
                    // Non-black colors first get a 20-wide black line with the same path, listed
                    // before the 12-wide colored line.
                    if (color != Color.BLACK) {
                        polylineOptionsList.add(new PolylineOptions()
                                        .addAll(tempPath)
                                        .color(Color.BLACK)
                                        .width(20f)
                                        .geodesic(true)
                        );
                    }

                    int widthHighlighted = 12;
                    if (color == Color.BLACK) {
                        // Black lines get no black outline underneath, so they are drawn wider.
                        widthHighlighted = 14;
                    }
                    polylineOptionsList.add(new PolylineOptions()
                                    .addAll(tempPath)
                                    .color(color)
                                    .width(widthHighlighted)
                                    .geodesic(true)
                    );
                }
            }
        }
        if (!otherEdgesList.isEmpty()) {
            List<LatLng> otherEdgesPath = new LinkedList<>();
            for (List<Edge> otherEdges : otherEdgesList) {
                otherEdgesPath.clear();

                for (Edge e : otherEdges) {
                    otherEdgesPath.add(e.start);
                    otherEdgesPath.add(e.end);
                }

                // Plain runs use a semi-transparent gray at width 14 and are not marked geodesic,
                // unlike the highlighted lines.
                if (!otherEdgesPath.isEmpty()) {
                    polylineOptionsList.add(new PolylineOptions()
                                    .addAll(otherEdgesPath)
                                    .color(0x88aaaaaa)
                                    .width(14)
                    );
                }
            }
        }

        return polylineOptionsList;
    }

    public static class Edge {
        public LatLng start;
        public LatLng end;
        public int depth;
        public int color;

        public Edge(LatLng start, LatLng end, int depth, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.depth = depth;
        }
    }

    /**
     * points may be null or empty, and such segments are skipped. color and points are fixed,
     * while highlighted can be changed after construction.
     */
    public static class Segment {
        public final List<LatLng> points;
        public final int color;
        public boolean highlighted;

        public Segment(List<LatLng> points, int color, boolean highlighted) {
            this.points = points;
            this.color = color;
            this.highlighted = highlighted;
        }
    }
}
