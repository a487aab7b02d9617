/*
 * Builds an ACTION_DIAL intent. It only pre-fills the dialler and needs no call permission.
 */
package com.elrilin.android.common.util;

import android.content.Intent;
import android.net.Uri;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    /**
     * An intent that opens the dialler with the number filled in.
     */
    public static Intent createCallIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
