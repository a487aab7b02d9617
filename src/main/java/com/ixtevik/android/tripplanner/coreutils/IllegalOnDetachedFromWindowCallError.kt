/*
 * Error reported when a view gets a detach callback while it is not attached.
 */
package com.ixtevik.android.tripplanner.coreutils

class IllegalOnDetachedFromWindowCallError : IllegalStateException()
