/*
 * Builds a Picasso image loader whose downloads run through a copy of a given OkHttp client. The
 * copy drops every application and network interceptor inherited from that client, adds a
 * PicassoNetworkInterceptor, and gets its own disk cache under the app cache directory. The
 * caller's client is left unchanged, because newBuilder works on a copy of its settings.
 */
package com.ixtevik.android.tripplanner.picasso;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class PicassoFactory {
    static Cache createDiskCache(Context context) {
        File diskDirectory = new File(context.getCacheDir(), "picasso-images");
        // 1024 * 1024 * 10 = 10,485,760 bytes, so the cache holds 10 MiB.
        int latestMaxSize = 1024 * 1024 * 10;
        return new Cache(diskDirectory, latestMaxSize);
    }

    Picasso createPicasso(Context context, OkHttpClient client) {
        OkHttpClient.Builder picassoClientBuilder = client.newBuilder();
        // Clearing both interceptor lists before adding one means the image client runs only
        // PicassoNetworkInterceptor, whatever the shared client had.
        picassoClientBuilder.interceptors().clear();
        picassoClientBuilder.networkInterceptors().clear();
        picassoClientBuilder = picassoClientBuilder
            .addNetworkInterceptor(new PicassoNetworkInterceptor());
        picassoClientBuilder.cache(createDiskCache(context));
        OkHttpClient picassoClient = picassoClientBuilder.build();

        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(picassoClient)).build();
    }
}
