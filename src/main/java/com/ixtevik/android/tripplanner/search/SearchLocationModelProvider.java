/*
 * Supplies SuggestionLoader instances for dependency injection by passing the provider's
 * SearchDependencies to the module's castToTask.
 */
package com.ixtevik.android.tripplanner.search;

import com.ixtevik.android.tripplanner.geocoding.SearchDependencies;
import com.ixtevik.android.tripplanner.geocoding.SuggestionLoader;

/**
 * Factory for SuggestionLoader. Every get() call builds a new instance from the module and the
 * SearchDependencies the provider returns.
 */
public final class SearchLocationModelProvider implements dagger.internal.Factory {
    private SearchTaskCaster module;
    private javax.inject.Provider<SearchDependencies> provider;

    public SearchLocationModelProvider(
            SearchTaskCaster module,
            javax.inject.Provider<SearchDependencies> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Untyped Factory entry point; it returns the same result as createModel.
     */
    @Override public Object get() {
        return createModel();
    }

    /**
     * Asks the provider for SearchDependencies on each call rather than caching them.
     */
    public SuggestionLoader createModel() {
        return provideModel(module, provider.get());
    }

    public static SuggestionLoader provideModel(SearchTaskCaster module, SearchDependencies searchDependencies) {
        // checkNotNull throws a NullPointerException with this message when castToTask returns
        // null, so get() never returns null.
        return dagger.internal.Preconditions.checkNotNull(module.castToTask(searchDependencies), "Cannot return null from a non-@Nullable @Provides method");
    }
}
