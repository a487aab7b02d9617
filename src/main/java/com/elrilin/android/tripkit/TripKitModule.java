/*
 * Holds the Configs given at construction and hands the same instance back from getConfigs.
 */
package com.elrilin.android.tripkit;

/**
 * The kit's main module: the app's configuration, from which TripKitAndroid builds the kit.
 */
public class TripKitModule {
    private final Configs configs;

    public TripKitModule(Configs configs) {
        this.configs = configs;
    }

    public Configs getConfigs() {
        return configs;
    }
}
