/*
 * A resolver outcome wrapping a Query; data class equality compares the query.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import com.elrilin.android.common.model.Query

data class QueryResult(val query: Query) : ResolverResult()
