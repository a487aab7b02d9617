/*
 * Supplies a fresh OkHttp builder on every call, with 30-second connect and read timeouts. An
 * override can therefore start from super's builder and add to it.
 */
package com.elrilin.android.tripkit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * How the kit builds its HTTP client; an app overrides {@link #httpClientBuilder()} to add its
 * own dispatcher or interceptors.
 */
public class HttpClientConfig {
    public OkHttpClient.Builder httpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
    }
}
