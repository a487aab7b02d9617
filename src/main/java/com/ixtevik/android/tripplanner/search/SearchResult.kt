/*
 * NoResults passes its query up as queryText; both error objects leave it null.
 */
package com.ixtevik.android.tripplanner.search

sealed class SearchResult(val queryText: String? = null) {
  data class NoResults(val query: String? = null) : SearchResult(query)
  object NetworkError : SearchResult()
  object GeneralError : SearchResult()
}
