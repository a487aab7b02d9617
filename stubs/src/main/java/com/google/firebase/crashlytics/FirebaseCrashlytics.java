/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service that cannot be reached here (and
 * whose library needs an initialised Firebase app): sends nothing, writes each reported exception
 * to the log and keeps it with the custom keys set so far.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal " + keys, throwable);
        recorded.add(throwable);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    /** The exceptions reported so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recorded);
    }
}
