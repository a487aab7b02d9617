package com.ixtevik.android.tripplanner.map

/**
 * Posted on the bus when the user confirms the selected location.
 */
class ConfirmLocationEvent
