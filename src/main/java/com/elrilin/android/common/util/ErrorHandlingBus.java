/*
 * Subclasses the Otto Bus with ThreadEnforcer.ANY. post catches the RuntimeException the bus
 * raises when a handler throws, unwraps it and hands the innermost error to the callback given at
 * construction.
 */
package com.elrilin.android.common.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.lang.reflect.InvocationTargetException;

import rx.functions.Action1;

/**
 * An event bus that hands an error thrown by a subscriber to a callback instead of throwing it
 * at the poster; events may be posted from any thread.
 */
public class ErrorHandlingBus extends Bus {
    private final Action1<Throwable> onError;

    public ErrorHandlingBus(Action1<Throwable> onError) {
        super(ThreadEnforcer.ANY);
        this.onError = onError;
    }

    @Override
    public void post(Object event) {
        try {
            // Only RuntimeException is caught, so an Error thrown by a handler still reaches the
            // poster.
            super.post(event);
        } catch (RuntimeException e) {
            // The bus wraps a subscriber's error with the subscriber's name; the error itself is
            // the cause.
            Throwable cause = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
            // When no cause is found, the wrapper itself is passed, so the callback is never given
            // null.
            onError.call(cause != null ? cause : e);
        }
    }
}
