package com.ixtevik.android.tripplanner.database;

import com.elrilin.android.common.model.Location;

public abstract class AbstractLocationFunction implements rx.b.e_2<Location> {
    protected AbstractLocationFunction() { }
}
