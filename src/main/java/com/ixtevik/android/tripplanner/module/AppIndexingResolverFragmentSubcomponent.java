/*
 * Lets an AppIndexingResolverFragment have its dependencies filled in after it has been created
 * outside the graph.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment;

public interface AppIndexingResolverFragmentSubcomponent {
	void inject(AppIndexingResolverFragment fragment);
}
