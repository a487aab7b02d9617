/*
 * A ResolverResult singleton that holds no data; `is` checks or equality identify it.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

object FailedResult : ResolverResult()
