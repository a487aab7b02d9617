/*
 * An icon URL joins the API base from Endpoints, "modeicons/", a density bucket chosen from the
 * screen's dpi, and the icon name with ".png". The ModeInfo overload checks for null and empty
 * names before it delegates.
 */
package com.elrilin.android.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import elrilin.tripkit.routing.ModeInfo;
import elrilin.tripkit.storage2.Endpoints;

/**
 * Addresses of the transport icons that the server hosts, in the screen's density.
 */
public final class IconUrls {
    private IconUrls() {
    }

    /**
     * The address of the named icon; a name that is already an address is returned as it is.
     */
    public static String getUrl(Resources resources, String iconName) {
        // A null name throws here; only the ModeInfo overload guards against it.
        if (iconName.startsWith("http://") || iconName.startsWith("https://")) {
            return iconName;
        }
        // For example, at 320 dpi the icon "bus" becomes the base URL followed by
        // "modeicons/xhdpi/bus.png".
        return Endpoints.ApiTripGo.url() + "modeicons/" + densityName(resources) + "/" + iconName + ".png";
    }

    /**
     * The address of the mode's remote icon, or null when it has none.
     */
    public static String getUrl(Resources resources, ModeInfo modeInfo) {
        if (modeInfo == null || modeInfo.getRemoteIconName() == null || modeInfo.getRemoteIconName().isEmpty()) {
            return null;
        }
        return getUrl(resources, modeInfo.getRemoteIconName());
    }

    private static String densityName(Resources resources) {
        int dpi = resources.getDisplayMetrics().densityDpi;
        // Each bucket is an upper bound. Above 160 and up to 240 dpi gives hdpi, and anything
        // above 320 dpi gives xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        }
        return "xxhdpi";
    }
}
