package com.elrilin.routepersistence

/**
 * The selections of stored trip groups that callers make.
 */
object RouteQueries {

  /** Every stored group, earliest departure first. */
  @JvmStatic
  fun grouped(): RouteQuery = RouteQuery(null, null, "departure ASC")

  /** The groups stored under a request id, such as a trip URL. */
  @JvmStatic
  fun byRequestId(requestId: String): RouteQuery = RouteQuery("requestId = ?", arrayOf(requestId), "departure ASC")
}
