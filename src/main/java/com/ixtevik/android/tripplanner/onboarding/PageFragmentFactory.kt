/*
 * Maps page indices 0 to 3, the same indices DefaultPagePositionSource lists, to new fragment
 * instances; any other index throws IllegalStateException.
 */
package com.ixtevik.android.tripplanner.onboarding

import androidx.fragment.app.Fragment

class PageFragmentFactory : FragmentProvider {
  override fun createFragment(position: Int): Fragment =
    when (position) {
      0 -> WelcomeFragment()
      1 -> HomeAndWorkFragment()
      2 -> TransportModesFragment()
      3 -> PrioritiesFragment()
      else -> error("Invalid position: $position")
    }
}
