/*
 * The public entry to the package-private TripKit.initialize. Calling it again replaces the kit
 * built before.
 */
package elrilin.tripkit.android;

import android.content.Context;

/**
 * Sets the kit up once, at the start of the app.
 */
public final class TripKitAndroid {
    private TripKitAndroid() {
    }

    public static void setUp(Context context, TripKitSetup setup) {
        TripKit.initialize(context, setup);
    }
}
