/*
 * Dependency-injection factory that builds a TransportPreferences store. get() delegates to the
 * instance provider method, which asks the Context provider for a value on each call and passes
 * it, together with the stored module, to the static method. There TransportModePrefsFactory
 * creates the store.
 */
package com.ixtevik.android.tripplanner.transport;

import android.content.Context;

import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransferPreferencesFactory implements Factory {
    private TransportModePrefsFactory module;

    private Provider<Context> contextProvider;

    public TransferPreferencesFactory(
            TransportModePrefsFactory module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provideTransportPreferences();
    }

    public TransportPreferences provideTransportPreferences() {
        return provideTransportPreferences(this.module, this.contextProvider.get());
    }

    public static TransportPreferences provideTransportPreferences(TransportModePrefsFactory module, Context context) {
        // A null from createPreferenceStore makes this throw a NullPointerException carrying the
        // message, instead of injecting null.
        return Preconditions.checkNotNull(module.createPreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
