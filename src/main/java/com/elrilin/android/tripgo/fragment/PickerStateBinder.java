package com.elrilin.android.tripgo.fragment;

import com.elrilin.android.tripgo.viewmodel.DateTimePickerViewModel;

public final class PickerStateBinder {

    /**
     * Sets the view model directly into the fragment's field, with no setter involved.
     */
    public static void setState(NewDateTimePickerDialogFragment fragment,
                                DateTimePickerViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
