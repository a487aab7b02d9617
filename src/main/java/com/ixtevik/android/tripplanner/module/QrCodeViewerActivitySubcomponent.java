/*
 * Fills the dependencies of a QrCodeViewerActivity, which Android creates outside the graph.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity;

public interface QrCodeViewerActivitySubcomponent {
	void inject(QrCodeViewerActivity activity);
}
