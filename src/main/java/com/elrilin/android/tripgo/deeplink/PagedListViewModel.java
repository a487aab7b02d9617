/*
 * Declares a paged list view model: data-binding observables for suggestions, a loading flag and a
 * selected index, plus calls to load more, refresh, set a range and restore saved state.
 */
package com.elrilin.android.tripgo.deeplink;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.List;

public interface PagedListViewModel {

    ObservableField<List<String>> getSuggestions();

    void loadMore();

    ObservableBoolean isLoading();

    ObservableInt getSelectedIndex();

    void setRange(final int first, final int last);

    void restoreState(final Bundle savedInstanceState);

    void refresh();


    int getPageCount();

    int getPageSize();
}
