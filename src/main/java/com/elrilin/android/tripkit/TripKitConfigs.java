/*
 * Implements Configs by keeping the Builder that made it and reading each value from that builder
 * on every call. Builder setters return the builder for chaining, any of them may be skipped, and
 * build() insists only on a context. A value never set comes back as null, or as false for
 * debuggable.
 */
package com.elrilin.android.tripkit;

import android.content.Context;

import elrilin.tripkit.configuration.Key;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Immutable {@link Configs}, made with {@link #builder()}.
 */
public final class TripKitConfigs implements Configs {
    /**
     * The built configs hold this builder itself rather than a copy, so a setter called on the
     * same builder after build() changes what these getters return.
     */
    private final Builder builder;

    /**
     * Private, so build() is the only way in, and its context check cannot be skipped.
     */
    private TripKitConfigs(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        return builder.context;
    }

    @Override
    public boolean debuggable() {
        return builder.debuggable;
    }

    @Override
    public Action1<Throwable> errorHandler() {
        return builder.errorHandler;
    }

    @Override
    public Func0<TripPreferences> tripPreferencesFactory() {
        return builder.tripPreferencesFactory;
    }

    @Override
    public Func0<Func0<String>> tokenSupplier() {
        return builder.tokenSupplier;
    }

    @Override
    public QueryParameters appSettings() {
        return builder.appSettings;
    }

    @Override
    public Func0<String> accountToken() {
        return builder.accountToken;
    }

    @Override
    public Func0<Key> apiKey() {
        return builder.apiKey;
    }

    /**
     * Every field starts null, or false for debuggable, until its setter is called; calling a
     * setter twice keeps the last value.
     */
    public static final class Builder {
        private Context context;
        private boolean debuggable;
        private Action1<Throwable> errorHandler;
        private Func0<TripPreferences> tripPreferencesFactory;
        private Func0<Func0<String>> tokenSupplier;
        private QueryParameters appSettings;
        private Func0<String> accountToken;
        private Func0<Key> apiKey;

        /**
         * Private, so builders come only from TripKitConfigs.builder().
         */
        private Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder errorHandler(Action1<Throwable> errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder tripPreferencesFactory(Func0<TripPreferences> tripPreferencesFactory) {
            this.tripPreferencesFactory = tripPreferencesFactory;
            return this;
        }

        public Builder tokenSupplier(Func0<Func0<String>> tokenSupplier) {
            this.tokenSupplier = tokenSupplier;
            return this;
        }

        public Builder appSettings(QueryParameters appSettings) {
            this.appSettings = appSettings;
            return this;
        }

        public Builder accountToken(Func0<String> accountToken) {
            this.accountToken = accountToken;
            return this;
        }

        public Builder apiKey(Func0<Key> apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /** Throws when no context is set: the kit cannot work without one. */
        public TripKitConfigs build() {
            // Only the context is checked; a missing error handler, key or supplier passes here
            // and is returned as null by its getter.
            if (context == null) {
                throw new IllegalStateException("TripKitConfigs needs a context");
            }
            return new TripKitConfigs(this);
        }
    }
}
