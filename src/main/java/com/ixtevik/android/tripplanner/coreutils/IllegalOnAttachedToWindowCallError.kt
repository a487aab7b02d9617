/*
 * Error reported when a view gets an attach callback while it is already attached.
 */
package com.ixtevik.android.tripplanner.coreutils

class IllegalOnAttachedToWindowCallError : IllegalStateException()
