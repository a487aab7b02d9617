package com.elrilin.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * An intent that opens the messaging app with the number and text filled in.
     */
    public static Intent createSmsIntent(String phoneNumber, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        return intent;
    }

    /**
     * Whether some installed app can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
