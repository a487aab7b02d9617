/*
 * Throwable subtype signalling a favorites sync failure, with no message.
 */
package com.ixtevik.android.tripplanner.favorites

class FavoriteSyncException: Throwable()
