/*
 * Static helpers that build a log tag from a class's simple name and pass messages to
 * android.util.Log at the matching level, with the arguments unchanged.
 */
package com.elrilin.android.common.util;

import android.util.Log;

/**
 * Logging with tags made from class names; the levels go to android.util.Log.
 */
public final class DebugLog {
    private static final int MAX_TAG_LENGTH = 23;

    private DebugLog() {
    }

    /**
     * A tag of at most 23 characters, the longest that Log accepts.
     */
    public static String makeTag(String name) {
        // Longer names are cut, not rejected. A 30-character class name keeps only its first 23
        // characters.
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }

    public static String makeTag(Class<?> type) {
        // Only the simple name is used, so classes with the same name in different packages share
        // a tag.
        return makeTag(type.getSimpleName());
    }

    /**
     * A debug message, or a warning when it comes with an error.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Adding an error raises the level: this goes to Log.w, while the two-argument log goes to
     * Log.d.
     */
    public static void log(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
