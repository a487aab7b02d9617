/*
 * Stand-in for Google's app indexing Action (play-services-appindexing, not served here): a view
 * action on a page of the app, as the app builds it.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    private final String type;
    private final String title;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return type.equals(other.type) && title.equals(other.title)
                && webUrl.equals(other.webUrl) && appUri.equals(other.appUri);
    }

    @Override
    public int hashCode() {
        return appUri.hashCode();
    }
}
