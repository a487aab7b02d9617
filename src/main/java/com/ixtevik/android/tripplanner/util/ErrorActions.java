/*
 * Supplies two shared RxJava error handlers. One writes the throwable to Logcat at error level
 * under the tag "ErrorActions"; the other records it as a non-fatal exception with Firebase
 * Crashlytics. Each is created on the first call to its getter and the same object is returned
 * afterwards.
 */
package com.ixtevik.android.tripplanner.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import rx.functions.Action1;

@Deprecated
public final class ErrorActions {
    private ErrorActions() {
        // Not used
    }

    private static Action1<Throwable> logErrorAction;

    @Deprecated
    public static synchronized Action1<Throwable> getLogErrorAction() {
        if (logErrorAction == null) {
            logErrorAction = createLogErrorAction();
        }
        return logErrorAction;
    }

    private static Action1<Throwable> createLogErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logError(throwable);
            }

            public void logError(Throwable t) {
                Log.e(ErrorActions.class.getSimpleName(), t.getMessage(), t);
            }
        };
    }

    private static Action1<Throwable> crashlyticsErrorAction;

    @Deprecated
    public static synchronized Action1<Throwable> getCrashlyticsErrorAction() {
        if (crashlyticsErrorAction == null) {
            crashlyticsErrorAction = createCrashlyticsErrorAction();
        }
        return crashlyticsErrorAction;
    }

    private static Action1<Throwable> createCrashlyticsErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logError(throwable);
            }

            public void logError(Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        };
    }
}
