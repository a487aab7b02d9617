package com.elrilin.android.tripgo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.TripGroup;

public class TripSegmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<TripGroup> segments;
    private boolean samePages;

    public TripSegmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<TripGroup> getSegments() {
        return segments;
    }

    public void setSegments(List<TripGroup> segments) {
        samePages = uuids(this.segments).equals(uuids(segments));
        this.segments = segments;
        notifyDataSetChanged();
    }

    /** The pages are made again only when the groups they show change, not when the same are read again. */
    @Override
    public int getItemPosition(Object object) {
        return samePages ? POSITION_UNCHANGED : POSITION_NONE;
    }

    private static List<String> uuids(List<TripGroup> groups) {
        List<String> uuids = new ArrayList<>();
        if (groups != null) {
            for (TripGroup group : groups) {
                uuids.add(group.uuid());
            }
        }
        return uuids;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call for that group.
        return TripSegmentListFragment.newInstance(segments.get(position).uuid());
    }

    /** The page's fragment that the pager holds, made if it holds none yet. */
    public Object getFragmentAt(ViewPager pager, int position) {
        return instantiateItem(pager, position);
    }

    @Override
    public int getCount() {
        // Zero pages until setSegments is given a list.
        return segments == null ? 0 : segments.size();
    }
}
