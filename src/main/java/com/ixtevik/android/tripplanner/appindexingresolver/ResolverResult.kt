/*
 * A sealed root of resolver outcomes, so a when over its subclasses can be exhaustive.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

sealed class ResolverResult
