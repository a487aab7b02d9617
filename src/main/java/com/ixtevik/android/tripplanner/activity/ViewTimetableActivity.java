/*
 * Builds intents for two kinds of timetable. On first creation it picks the fragment by which
 * extras arrived: a parcelable stop selects the stop timetable, and otherwise the segment and trip
 * ids select the segment timetable.
 */
package com.ixtevik.android.tripplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment;
import com.ixtevik.android.tripplanner.fragment.TimetableFragment;
import com.elrilin.android.common.model.ScheduledStop;

import elrilin.tripkit.routing.Segment;

/**
 * Hosts the timetable of a stop (createStopIntent) or of a trip's segment (createSegmentIntent).
 */
public class ViewTimetableActivity extends BaseActivity {

    public static Intent createStopIntent(Context context, ScheduledStop stop) {
        return new Intent(context, ViewTimetableActivity.class).putExtra("stop", stop);
    }

    public static Intent createSegmentIntent(Context context, Segment segment) {
        // Only the segment's id and its trip's uuid go into the intent, not the segment itself.
        return new Intent(context, ViewTimetableActivity.class)
                .putExtra("segmentId", segment.getId())
                .putExtra("tripId", segment.getTrip().uuid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ScheduledStop stop = intent.getParcelableExtra("stop");
            // A present stop always wins. Without one, a missing segmentId reads as -1 and a
            // missing tripId as null, so a bare intent yields
            // SegmentTimetableFragment.newInstance(-1, null).
            Fragment fragment = stop != null
                    ? TimetableFragment.newInstance(stop)
                    : SegmentTimetableFragment.newInstance(intent.getLongExtra("segmentId", -1), intent.getStringExtra("tripId"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
