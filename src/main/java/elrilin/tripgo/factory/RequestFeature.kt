package elrilin.tripgo.factory

import android.content.Context

/** Declare a way to request a new feature. */
interface RequestFeature {
    /**
     * Request a new feature: usually an interaction between libraries and the requester such as
     * e.g., opening feature-request website.
     *
     * @param context   a context provider.
     */
    fun requestFeature(context: Context)
}
