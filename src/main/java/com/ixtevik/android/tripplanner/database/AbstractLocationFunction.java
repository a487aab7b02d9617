/*
 * Base for zero-argument Rx functions that yield a Location; subclasses supply call.
 */
package com.ixtevik.android.tripplanner.database;

import com.elrilin.android.common.model.Location;

public abstract class AbstractLocationFunction implements rx.functions.Func0<Location> {
    protected AbstractLocationFunction() { }
}
