/*
 * Stand-in for Firebase JobDispatcher's Trigger (not served here): the window, in seconds from
 * scheduling, in which a job may run.
 */
package com.firebase.jobdispatcher;

public final class Trigger {
    final int windowStartSeconds;
    final int windowEndSeconds;

    private Trigger(int windowStartSeconds, int windowEndSeconds) {
        this.windowStartSeconds = windowStartSeconds;
        this.windowEndSeconds = windowEndSeconds;
    }

    public static Trigger executionWindow(int windowStartSeconds, int windowEndSeconds) {
        // Unchecked here; the library throws on a negative start or on an end before the start.
        return new Trigger(windowStartSeconds, windowEndSeconds);
    }
}
