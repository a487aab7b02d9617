/*
 * Dagger factory that turns a Context into a Toggleable by delegating to
 * AgendaPrefsModule.provideAgendaStore. Each get() resolves the Context from its provider and
 * passes it, with the module, to the static provideTripGoFromModule, which rejects a null result.
 */
package com.ixtevik.android.tripplanner.agenda2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.agenda.Toggleable;

public final class ProvidesTripGoFactory implements Factory<Toggleable> {
    private AgendaPrefsModule module;

    private Provider<Context> contextProvider;

    public ProvidesTripGoFactory(AgendaPrefsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ProvidesTripGoFactory create(AgendaPrefsModule module, Provider<Context> contextProvider) {
        return new ProvidesTripGoFactory(module, contextProvider);
    }

    @Override
    public Toggleable get() {
        return provideTripGo();
    }

    public Toggleable provideTripGo() {
        return provideTripGoFromModule(module, contextProvider.get());
    }

    public static Toggleable provideTripGoFromModule(AgendaPrefsModule module, Context context) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so a null never reaches the injection site.
        return Preconditions.checkNotNull(
                module.provideAgendaStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
