/*
 * Immutable form of RegionInfoResponse, filled through its builder. The constructor copies the
 * builder's list and wraps it read-only. So adding to a builder after build() never changes an
 * instance already built, and callers of regions() cannot change it either.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link RegionInfoResponse}, built by GsonAdaptersRegionInfoResponse.
 */
@JsonAdapter(GsonAdaptersRegionInfoResponse.class)
public final class ImmutableRegionInfoResponse extends RegionInfoResponse {
    private final List<RegionInfo> regions;

    private ImmutableRegionInfoResponse(List<RegionInfo> regions) {
        // The copy is what keeps instances apart from the builder, since build() hands over the
        // builder's live list.
        this.regions = Collections.unmodifiableList(new ArrayList<>(regions));
    }

    @Override
    public List<RegionInfo> regions() {
        return regions;
    }

    public static ImmutableRegionInfoResponseBuilder builder() {
        return new ImmutableRegionInfoResponseBuilder();
    }

    public static final class ImmutableRegionInfoResponseBuilder {
        private final List<RegionInfo> regions = new ArrayList<>();

        private ImmutableRegionInfoResponseBuilder() {
        }

        /**
         * Regions are kept in the order added; duplicates and nulls are not filtered.
         */
        public ImmutableRegionInfoResponseBuilder addRegion(RegionInfo region) {
            regions.add(region);
            return this;
        }

        public ImmutableRegionInfoResponseBuilder addAllRegions(Iterable<? extends RegionInfo> elements) {
            // A null Iterable makes the loop throw; each element is appended as it is.
            for (RegionInfo region : elements) {
                regions.add(region);
            }
            return this;
        }

        public ImmutableRegionInfoResponse build() {
            return new ImmutableRegionInfoResponse(regions);
        }
    }
}
