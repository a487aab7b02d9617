package elrilin.tripgo.tripresults

import com.elrilin.android.common.model.Query
import elrilin.tripkit.routing.TripGroup

/**
 * Represents trip groups found for a query.
 */
class TripGroupsResult(private val query: Query, private val tripGroups: List<TripGroup>) : TripAction()
