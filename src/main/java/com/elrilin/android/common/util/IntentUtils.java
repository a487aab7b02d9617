/*
 * Builds an ACTION_SENDTO intent on an smsto: URI with the message in the sms_body extra; the
 * caller starts it.
 */
package com.elrilin.android.common.util;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * An intent that opens the messaging app with the number and text filled in.
     */
    public static Intent createSmsIntent(String phoneNumber, String body) {
        // The number is appended as given, with no encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        return intent;
    }
}
