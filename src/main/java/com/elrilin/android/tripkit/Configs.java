/*
 * Lists the settings an app hands the kit at set-up. Values that can change over time, such as
 * tokens, the key and the preferences, are given as Func0 suppliers rather than as fixed values.
 */
package com.elrilin.android.tripkit;

import android.content.Context;

import elrilin.tripkit.configuration.Key;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * What an app tells the kit when it sets it up; {@link TripKitConfigs} builds one.
 */
public interface Configs {
    Context context();

    boolean debuggable();

    /** Receives the errors the kit handles itself. */
    Action1<Throwable> errorHandler();

    Func0<TripPreferences> tripPreferencesFactory();

    /** Supplies the supplier of the server override: a base URL, or empty for the default server. */
    Func0<Func0<String>> tokenSupplier();

    /** Extra query parameters for every request. */
    QueryParameters appSettings();

    /** The signed-in user's token, sent with each request when there is one. */
    Func0<String> accountToken();

    Func0<Key> apiKey();
}
