/*
 * Sends the user to an app's store listing by means of an intent.
 */
package elrilin.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlayStore {

    private PlayStore() {
    }

    /**
     * Opens the app's listing in the store app, or in a browser where no store app is installed.
     */
    public static void openListing(Context context, String packageName) {
        // The store app's scheme is tried first.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!IntentUtils.isIntentAvailable(context, store)) {
            // Falls back to the web listing for the same package id.
            store = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(store);
    }
}
