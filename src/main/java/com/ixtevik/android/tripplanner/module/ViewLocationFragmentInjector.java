/*
 * Declares a single member-injection entry point for ViewLocationFragment.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragment;

public interface ViewLocationFragmentInjector {

    void injectMembers(ViewLocationFragment mapLocationFragment);

}
