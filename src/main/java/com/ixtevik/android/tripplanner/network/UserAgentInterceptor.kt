/*
 * OkHttp interceptor that stamps every outgoing request with a User-Agent of the form
 * appName/versionName before passing it down the chain.
 */
package com.ixtevik.android.tripplanner.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent.
 */
class UserAgentInterceptor(
    private val appName: () -> String,
    private val versionName: () -> String
) : Interceptor {

    private val userAgentHeader = "User-Agent"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already set, and both providers are called again for
        // each request.
        val request = chain.request()
            .newBuilder()
            .header(
                userAgentHeader,
                "${appName()}/${versionName()}"
            )
            .build()

        return chain.proceed(request)
    }

}
