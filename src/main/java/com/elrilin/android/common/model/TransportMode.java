package com.elrilin.android.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A way of travelling that a region offers ("pt_pub", "wa_wal", ...), with its title, the
 * provider's web page and the name of its icon.
 */
public class TransportMode {
    private String id;
    private String title;
    @SerializedName("URL")
    private String url;
    @SerializedName("icon")
    private String iconId;

    public TransportMode() {
    }

    private TransportMode(String id) {
        this.id = id;
    }

    public static TransportMode fromId(String id) {
        return new TransportMode(id);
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
