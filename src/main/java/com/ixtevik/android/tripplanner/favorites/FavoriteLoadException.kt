/*
 * Throwable subtype signalling a favorites load failure, with no message.
 */
package com.ixtevik.android.tripplanner.favorites

class FavoriteLoadException: Throwable()
