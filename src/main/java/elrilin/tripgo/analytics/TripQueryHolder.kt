/*
 * Exposes a Query together with an Int sort order as read-only properties.
 */
package elrilin.tripgo.analytics

import com.elrilin.android.common.model.Query

/**
 * An origin that keeps the query its trips came from and their sort order.
 */
interface TripQueryHolder {
    val query: Query
    val sortOrder: Int
}
