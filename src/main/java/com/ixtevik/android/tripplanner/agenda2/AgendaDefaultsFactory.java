/*
 * Supplies HomeViewModel instances through one shared factory: create() always returns the same
 * INSTANCE, while each get() builds a fresh HomeViewModel with no dependencies.
 */
package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

public final class AgendaDefaultsFactory implements Factory<HomeViewModel> {

    private static final AgendaDefaultsFactory INSTANCE = new AgendaDefaultsFactory();

    @Override
    public HomeViewModel get() {
        return createAgendaDefaults();
    }

    public HomeViewModel createAgendaDefaults() {
        return new HomeViewModel();
    }

    public static AgendaDefaultsFactory create() {
        return INSTANCE;
    }

}
