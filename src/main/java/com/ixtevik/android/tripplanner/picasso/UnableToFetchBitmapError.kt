/*
 * Error that fetchAsyncWithSize emits, naming the url and the underlying message.
 */
package com.ixtevik.android.tripplanner.picasso

class UnableToFetchBitmapError(message: String) : RuntimeException(message)
