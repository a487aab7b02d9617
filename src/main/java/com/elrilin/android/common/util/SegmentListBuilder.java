/*
 * Wraps a route's segment list with a zero-length departure segment at the origin and a
 * zero-length arrival segment at the destination, then numbers every segment from 1. Callers set
 * origin, destination and segments through the chained setters, then call buildSegments. That call
 * edits the stored list in place, so the list must accept add calls and the caller sees the
 * changes. Action text comes from string resources and falls back to a generic origin or
 * destination label when the location yields no descriptor.
 */
package com.elrilin.android.common.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.elrilin.android.common.R;
import com.elrilin.android.common.model.Location;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import elrilin.tripkit.routing.SegmentType;
import elrilin.tripkit.routing.Segment;

/**
 * Adds a departure segment before and an arrival segment after the given segments, then renumbers them.
 */
public class SegmentListBuilder {
    private Location origin;
    private Location destination;
    private List<Segment> segments;
    /**
     * Reset to zero before each renumbering, so IDs always start at 1 no matter how often the list
     * is rebuilt.
     */
    private AtomicLong counter = new AtomicLong();
    private Resources resources;


    public SegmentListBuilder(final Resources resources) {
        this.resources = resources;
    }

    public SegmentListBuilder setOrigin(final Location origin) {
        this.origin = origin;
        return this;
    }

    public SegmentListBuilder setDestination(final Location destination) {
        this.destination = destination;
        return this;
    }

    public SegmentListBuilder setSegments(final List<Segment> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Does nothing for a null or empty list. Each call inserts one more departure and arrival
     * pair, so run it once per list; for example, three segments become five, numbered 1 to 5.
     */
    public void buildSegments() {
        if (!org.apache.commons.collections4.CollectionUtils.isEmpty(segments)) {
            prependDepartureSegment();
            appendArrivalSegment();
            renumberSegments();
        }
    }

    /**
     * Needs resources set and a non-null last segment; the destination comes from the field. The
     * arrival starts and ends at last's end time, so a trip ending at 7200 gets an arrival from
     * 7200 to 7200.
     */
    public Segment createArrivalSegment(final Segment last) {
        String text;
        String destinationDescriptor = LocationFormatter.getDescriptor(destination);
        if (TextUtils.isEmpty(destinationDescriptor)) {
            text = String.format(resources.getString(R.string.arrive_at__pattern), resources.getString(R.string.destination));
        } else {
            // The literal "<TIME>" token fills the pattern's second format slot, after the
            // descriptor.
            text = String.format(resources.getString(R.string.arrive_at__pattern_at__pattern),
                    destinationDescriptor, "<TIME>");
        }

        Segment segment = new Segment();
        segment.setType(SegmentType.ARRIVAL);
        segment.setFrom(destination);
        segment.setTo(destination);
        segment.setAction(text);
        segment.setVisibility("on map");

        segment.setStartTimeInSecs(last.getEndTimeInSecs());
        segment.setEndTimeInSecs(last.getEndTimeInSecs());
        return segment;
    }

    public Segment createDepartureSegment(Segment first) {
        String text;
        String originDescriptor = LocationFormatter.getDescriptor(origin);
        if (TextUtils.isEmpty(originDescriptor)) {
            text = String.format(resources.getString(R.string.leave__pattern),
                    resources.getString(R.string.origin));
        } else {
            text = String.format(resources.getString(R.string.leave__pattern_at__pattern), originDescriptor, "<TIME>");
        }

        Segment segment = new Segment();
        segment.setType(SegmentType.DEPARTURE);
        segment.setFrom(origin);
        segment.setTo(origin);
        segment.setAction(text);
        segment.setVisibility("in details");
        // Mirrors the arrival: both times equal the first segment's start, giving a zero-length
        // segment before the trip.
        segment.setStartTimeInSecs(first.getStartTimeInSecs());
        segment.setEndTimeInSecs(first.getStartTimeInSecs());
        return segment;
    }

    private void renumberSegments() {
        counter.set(0);
        Segment segment;
        for (Segment item : segments) {
            segment = item;
            segment.setId(counter.incrementAndGet());
        }
    }

    private void appendArrivalSegment() {
        // Runs after the departure was prepended, but the last index still points at the caller's
        // final segment, because nothing has been appended yet.
        Segment lastSegment = segments.get(segments.size() - 1);
        if (lastSegment != null) {
            Segment arrivalSegment = createArrivalSegment(lastSegment);
            segments.add(arrivalSegment);
        }
    }

    private void prependDepartureSegment() {
        Segment firstSegment = segments.get(0);
        if (firstSegment != null) {
            Segment departureSegment = createDepartureSegment(firstSegment);
            segments.add(0, departureSegment);
        }
    }


}
