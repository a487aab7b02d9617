/*
 * Gson fills a mode through the no-argument constructor and reads url and iconId from the JSON
 * keys named in their annotations. fromId builds a mode that carries only an id, so its title,
 * url, icon and colour stay null.
 */
package com.elrilin.android.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import elrilin.tripkit.routing.ModeCompat;
import elrilin.tripkit.routing.ServiceColor;

/**
 * A way of travelling that a region offers ("pt_pub", "wa_wal", ...), with its title, the
 * provider's web page, the name of its icon and its colour.
 */
public class TransportMode {
    private String id;
    private String title;
    @SerializedName("URL")
    private String url;
    @SerializedName("icon")
    private String iconId;
    private ServiceColor color;

    public TransportMode() {
    }

    private TransportMode(String id) {
        this.id = id;
    }

    /**
     * Only the id is set here, so toString falls back to the id because the title is null.
     */
    public static TransportMode fromId(String id) {
        return new TransportMode(id);
    }

    /**
     * The app's own drawable for a local icon name such as "bus", or 0 when it has none.
     */
    public static int getLocalIconResId(String iconName) {
        ModeCompat mode = ModeCompat.fromLocalIcon(iconName);
        return mode != null ? mode.getIconRes() : 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return url;
    }

    public String getIconId() {
        return iconId;
    }

    public ServiceColor getColor() {
        return color;
    }

    /**
     * The check uses only the id, so a mode built by fromId("wa_wal") counts as walking even
     * though it has no title.
     */
    public boolean isWalking() {
        return "wa_wal".equals(id);
    }

    /**
     * The title, or the id when there is none.
     */
    @Override
    public String toString() {
        return TextUtils.isEmpty(title) ? id : title;
    }
}
