package com.elrilin.android.tripgo.deeplink;

import android.os.Bundle;

import androidx.databinding.m;
import androidx.databinding.n;
import androidx.databinding.p;

import java.util.List;

/**
 * View model for a paged list of string suggestions. loadMore and refresh drive the paging.
 */
public interface PagedListViewModel {

    n<List<String>> getSuggestions();

    void loadMore();

    m isLoading();

    p getSelectedIndex();

    void setRange(final int first, final int last);

    void restoreState(final Bundle savedInstanceState);

    void refresh();


    int getPageCount();

    int getPageSize();
}
