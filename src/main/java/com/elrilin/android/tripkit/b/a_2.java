package com.elrilin.android.tripkit.b;

import java.util.Map;

/**
 * Extra query parameters that the kit adds to each request to its servers.
 */
public interface a_2 {
    Map<String, Object> a();
}
