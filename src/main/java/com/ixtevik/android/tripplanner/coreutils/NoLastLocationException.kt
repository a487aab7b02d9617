/*
 * Unchecked exception with a fixed message for a missing last known location.
 */
package com.ixtevik.android.tripplanner.coreutils

class NoLastLocationException : RuntimeException("No last location")
