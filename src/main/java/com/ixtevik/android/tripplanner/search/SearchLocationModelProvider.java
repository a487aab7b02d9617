package com.ixtevik.android.tripplanner.search;

import com.ixtevik.android.tripplanner.geocoding.SearchDependencies;
import com.ixtevik.android.tripplanner.geocoding.SuggestionLoader;

/**
 * Factory for SuggestionLoader. Every b() call builds a new instance from the module and the
 * SearchDependencies the provider returns.
 */
public final class SearchLocationModelProvider implements dagger.a.c_2 {
    private SearchTaskCaster module;
    private javax.a.a_2<SearchDependencies> provider;

    @Override public Object b() {
        return createModel();
    }

    public SuggestionLoader createModel() {
        return provideModel(module, provider.b());
    }

    public static SuggestionLoader provideModel(SearchTaskCaster module, SearchDependencies searchDependencies) {
        // The castToTask result is checked, with a message saying a non-@Nullable @Provides method
        // cannot return null.
        return dagger.a.g.a(module.castToTask(searchDependencies), "Cannot return null from a non-@Nullable @Provides method");
    }
}
