package com.elrilin.android.tripkit.tsp;

/**
 * The region's service for travellers who cannot use regular transit, as the server names it.
 */
public class ParatransitInfo {
}
