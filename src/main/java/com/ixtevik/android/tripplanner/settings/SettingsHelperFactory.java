/*
 * Stateless Dagger factory that hands out a new WeekStartRepository, built with its no-argument
 * constructor, on every get.
 */
package com.ixtevik.android.tripplanner.settings;

import dagger.internal.Factory;

public final class SettingsHelperFactory implements Factory<WeekStartRepository> {
    /**
     * The factory holds no fields, so this single static instance is returned by every create
     * call.
     */
    private static final SettingsHelperFactory INSTANCE = new SettingsHelperFactory();

    public WeekStartRepository createHelper() {
        return new WeekStartRepository();
    }

    public static SettingsHelperFactory create() {
        return INSTANCE;
    }

    @Override
    public WeekStartRepository get() {
        return createHelper();
    }
}
