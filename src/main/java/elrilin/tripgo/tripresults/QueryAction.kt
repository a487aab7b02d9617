/*
 * TripAction subclass that keeps its Query private and exposes no members.
 */
package elrilin.tripgo.tripresults

import com.elrilin.android.common.model.Query

class QueryAction(private val query: Query) : TripAction()
