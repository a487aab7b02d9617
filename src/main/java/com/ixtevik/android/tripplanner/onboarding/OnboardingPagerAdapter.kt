/*
 * Supplies the pager with its page count from a PagePositionSource and builds each page's Fragment
 * on demand through a FragmentProvider for the requested position.
 */
package com.ixtevik.android.tripplanner.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class OnboardingPagerAdapter(
    private val pagePositions: PagePositionSource,
    private val fragmentByPosition: FragmentProvider,
    fragmentManager: FragmentManager
) : androidx.fragment.app.FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return pagePositions.totalPositions
    }

    override fun getItem(position: Int): Fragment {
        return fragmentByPosition.createFragment(position)
    }
}
