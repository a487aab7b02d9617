/*
 * Lets the dependency graph fill the activity's @Inject fields.
 */
package com.ixtevik.android.tripplanner.event2

interface EventDetailsInjector {
    fun inject(eventDetailsActivity: EventDetailsActivity)
}
