/*
 * A named point that also carries an enabled flag and string tags.
 */
package com.elrilin.geo.api;

import java.util.List;

public interface RegionInfo2 extends Locatable {
    boolean isEnabled();

    List<String> getTags();
}
