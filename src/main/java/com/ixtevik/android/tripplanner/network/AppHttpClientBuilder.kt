/*
 * Customises the base HTTP client configuration: requests run on the app's shared thread pool, and
 * each one carries a User-Agent built from the two provider objects below.
 */
package com.ixtevik.android.tripplanner.network

import com.ixtevik.android.tripplanner.executor.ThreadPools
import com.elrilin.android.tripkit.HttpClientConfig
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

internal open class AppHttpClientBuilder : HttpClientConfig() {

    override fun httpClientBuilder(): OkHttpClient.Builder {
        return super.httpClientBuilder()
            .dispatcher(Dispatcher(ThreadPools.executor))
            .addInterceptor(
                UserAgentInterceptor(
                    AppNameProvider,
                    VersionNameProvider
                )
            )
    }

    /**
     * Supplies the product part that is placed before the slash in the User-Agent.
     */
    private object AppNameProvider : () -> String {
        override fun invoke(): String = "tripapp"
    }

    private object VersionNameProvider : () -> String {
        override fun invoke(): String = ""
    }

}
