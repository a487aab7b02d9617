/*
 * Static wrappers that insert and update by URI through the context's ContentResolver.
 */
package com.elrilin.android.common.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Writes to the app's content providers.
 */
public final class DbService {
    private DbService() {
    }

    public static Uri insert(Context context, Uri uri, ContentValues values) {
        return context.getContentResolver().insert(uri, values);
    }

    public static int update(Context context, Uri uri, String where, ContentValues values) {
        // The selection arguments are always null, so the where text must carry its values inline
        // and cannot use ? placeholders.
        return context.getContentResolver().update(uri, values, where, null);
    }
}
