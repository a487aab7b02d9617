/*
 * An OkHttp interceptor that changes headers only on the response side, after the network call.
 */
package com.ixtevik.android.tripplanner.picasso;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets the image client keep what it downloads in its disk cache: a response that says nothing
 * about caching is stored for a day.
 */
class PicassoNetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Failed responses and responses that already carry their own Cache-Control pass through
        // untouched.
        if (!response.isSuccessful() || response.header("Cache-Control") != null) {
            return response;
        }
        // 86400 seconds is 24 × 60 × 60, one day.
        return response.newBuilder().header("Cache-Control", "public, max-age=86400").build();
    }
}
