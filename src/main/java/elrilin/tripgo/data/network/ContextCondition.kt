/*
 * Adapts the context's isNetworkConnected check to the Condition interface, holding the context
 * for the object's lifetime.
 */
package elrilin.tripgo.data.network

import android.content.Context
import com.ixtevik.android.tripplanner.coreutils.isNetworkConnected
import elrilin.tripgo.condition.Condition

/**
 * Holds while the device has a network connection, checked on each call.
 */
class ContextCondition(private val context: Context) : Condition {
    override fun matches(): Boolean = context.isNetworkConnected()
}
