/*
 * Keeps a ViewPager and a binding in step: the groups and the page come in through setTripGroups,
 * and page changes go back out through the listener.
 */
package com.ixtevik.android.tripplanner.tripresult

import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager
import com.elrilin.android.tripgo.adapter.TripSegmentPagerAdapter
import elrilin.tripkit.routing.TripGroup

/**
 * Binding adapters of the trip pages: the pager's groups and page, and its page changes.
 */
object PagerBindings {
    @JvmStatic
    fun setTripGroups(pager: ViewPager, position: Int, tripGroups: List<TripGroup>?) {
        val adapter = pager.adapter as? TripSegmentPagerAdapter ?: return
        // The list is assigned only when it differs, so binding the same groups again leaves the
        // adapter alone.
        if (adapter.segments != tripGroups) adapter.segments = tripGroups
        // An out-of-range position, such as 3 with 3 groups, is ignored. The jump to a valid page
        // is not animated.
        if (tripGroups != null && position < tripGroups.size && pager.currentItem != position) {
            pager.setCurrentItem(position, false)
        }
    }

    @JvmStatic
    fun setPageChangeListener(pager: ViewPager, listener: InverseBindingListener) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Tells data binding that the page changed, so it reads the page back.
            override fun onPageSelected(position: Int) = listener.onChange()
        })
    }
}
