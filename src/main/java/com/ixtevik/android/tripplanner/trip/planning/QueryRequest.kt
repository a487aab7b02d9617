/*
 * Pairs a query with which of its ends, if any, is the current location.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.elrilin.android.common.model.Query

data class QueryRequest(val query: Query, val additionalLocationInfo: AdditionalLocationInfo)
