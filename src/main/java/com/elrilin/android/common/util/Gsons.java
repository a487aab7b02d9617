/*
 * Two ways to get a Gson. One is the default; the other registers LowercaseEnumTypeAdapterFactory,
 * so every enum type is read and written through that factory's adapter.
 */
package com.elrilin.android.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson set-ups that read the server's JSON.
 */
public final class Gsons {
    private Gsons() {
    }

    public static Gson create() {
        // A new instance is built on every call.
        return new GsonBuilder().create();
    }

    /**
     * A Gson that writes and reads enums by their lower-case names, as the server sends them.
     */
    public static Gson createForLowercaseEnum() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
                .create();
    }
}
