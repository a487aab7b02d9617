/*
 * Holds a single Android Intent in a read-only property.
 */
package com.ixtevik.android.tripplanner.search

import android.content.Intent

class IntentWrapper(val intent: Intent)
