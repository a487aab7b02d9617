/*
 * Holds an alert's title and an optional subtitle, null when absent.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

class SmsBusAlertInfo(val title: String, val subtitle: String? = null)
