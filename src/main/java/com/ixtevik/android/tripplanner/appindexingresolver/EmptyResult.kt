/*
 * A ResolverResult case that holds no data; there is one shared instance.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

object EmptyResult : ResolverResult()
