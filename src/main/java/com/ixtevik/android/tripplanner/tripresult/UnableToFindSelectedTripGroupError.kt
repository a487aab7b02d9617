/*
 * IllegalStateException subtype carrying no message or cause.
 */
package com.ixtevik.android.tripplanner.tripresult

class UnableToFindSelectedTripGroupError : IllegalStateException()
