/*
 * A single map, keyed by parameter name, supplies every extra parameter.
 */
package com.elrilin.android.tripkit;

import java.util.Map;

/**
 * Extra query parameters that the kit adds to each request to its servers.
 */
public interface QueryParameters {
    Map<String, Object> parameters();
}
