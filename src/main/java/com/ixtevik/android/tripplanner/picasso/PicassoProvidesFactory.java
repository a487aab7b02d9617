/*
 * Dagger factory that hands out the Picasso built by PicassoFactory. It holds the module and two
 * providers. Each get call asks the providers for a Context and an OkHttpClient, then calls
 * createPicasso with them. The static create and providePicasso entry points let generated
 * component code build the factory or call the module directly. A null result from the module is
 * not passed on; it is turned into an exception.
 */
package com.ixtevik.android.tripplanner.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoProvidesFactory implements Factory<Picasso> {
    private final PicassoFactory module;
    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> clientProvider;

    public PicassoProvidesFactory(
        PicassoFactory module,
        Provider<Context> contextProvider,
        Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Picasso get() {
        // The providers are queried on every call, so each get builds a new Picasso with its own
        // derived client and cache.
        return providePicasso(module, contextProvider.get(), clientProvider.get());
    }

    public static PicassoProvidesFactory create(
        PicassoFactory module,
        Provider<Context> contextProvider,
        Provider<OkHttpClient> clientProvider) {
        return new PicassoProvidesFactory(module, contextProvider, clientProvider);
    }

    public static Picasso providePicasso(PicassoFactory instance, Context context, OkHttpClient client) {
        // If createPicasso returns null, this throws a NullPointerException carrying the message
        // below instead of returning null.
        return Preconditions.checkNotNull(
            instance.createPicasso(context, client),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
