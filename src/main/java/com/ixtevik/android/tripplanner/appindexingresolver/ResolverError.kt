/*
 * A single shared Error instance; its stack trace is captured once, when first created.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

object ResolverError : Error()
