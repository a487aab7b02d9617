/*
 * Builds the fragment to show for a numeric page index.
 */
package com.ixtevik.android.tripplanner.onboarding

import androidx.fragment.app.Fragment

interface FragmentProvider {
  fun createFragment(position: Int): Fragment
}
