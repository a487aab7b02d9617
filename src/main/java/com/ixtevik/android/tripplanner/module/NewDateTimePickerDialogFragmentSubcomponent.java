/*
 * Fills the dependencies of a NewDateTimePickerDialogFragment that was created outside the graph.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment;

public interface NewDateTimePickerDialogFragmentSubcomponent {

	void inject(NewDateTimePickerDialogFragment fragment);

}
