/*
 * A data-free ResolverResult singleton; a when expression matches it as an object case.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

object NoneResult : ResolverResult()
