/*
 * Exposes a ticket brand's name, remote icon and colour as abstract accessors; Gson reads it
 * through the adapter from GsonAdaptersBooking.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import elrilin.tripkit.routing.ServiceColor;

/**
 * The brand a ticket was bought under.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class PurchaseBrand {
    public abstract String name();

    public abstract String remoteIcon();

    public abstract ServiceColor color();
}
