/*
 * Maps an AnalyticsEvent to a Firebase event name and an optional parameter Bundle. A null result
 * means the event has no Firebase form and is not logged. Most cases use the event's own value as
 * the name. ItemViewed and ItemClicked use the FirebaseAnalytics.Event constants, and
 * ContentSelected uses the literal select_content.
 */
package com.ixtevik.android.tripplanner.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import elrilin.tripgo.onboarding2.AnalyticsEvent

/**
 * Any subtype not listed falls to else and yields null. For example, MykiCardsOpened,
 * ParkingTabOpened and ServiceAlertsOpened are never sent to Firebase.
 */
fun AnalyticsEvent.toFirebaseAnalyticsEvent(): Pair<String, Bundle?>? =
    when (this) {
      is AnalyticsEvent.OnboardingAction -> value to Bundle().apply {
        // These are the same action and label values that the Google Analytics tracker sends for
        // this event.
        putString("action", onboardingEvent.getValue())
        putString("label", entryPoint.getValue())
      }
      is AnalyticsEvent.ContentSelected -> "select_content" to Bundle().apply {
        putString(FirebaseAnalytics.Param.VALUE, value)
      }
      is AnalyticsEvent.AgendaSetupCompleted -> value to null
      is AnalyticsEvent.SourcesSelected -> value to Bundle().apply {
        putString("sources", sources)
      }
      is AnalyticsEvent.LocationSelected -> value to Bundle().apply {
        putDouble("lat", lat)
        // Longitude goes under the key lng, not lon.
        putDouble("lng", lon)
      }
      is AnalyticsEvent.ScreenViewed -> value to null
      is AnalyticsEvent.MapOpened -> value to null
      is AnalyticsEvent.ScreenShown -> value to null
      is AnalyticsEvent.ItemViewed -> FirebaseAnalytics.Event.VIEW_ITEM to Bundle().apply {
        putString("source", source)
      }
      is AnalyticsEvent.FiltersChanged -> value to Bundle().apply {
        // Flags are sent as text, e.g. didChangeModes true becomes the string "true", not a Bundle
        // boolean.
        putString("didChangeModes", "$didChangeModes")
        putString("didChangePriorities", "$didChangePriorities")
        putString("hasHome", "$hasHome")
        putString("hasWork", "$hasWork")
      }
      is AnalyticsEvent.TripTypeSelected -> value to Bundle().apply {
        putString("type", type.name)
      }
      is AnalyticsEvent.FavoriteAdded -> value to Bundle().apply {
        putString("favoriteType", favoriteType.getLabel())
      }
      is AnalyticsEvent.UriOpened -> value to Bundle().apply {
        putString("uri", uri)
      }
      is AnalyticsEvent.ItemClicked -> FirebaseAnalytics.Event.SELECT_CONTENT to Bundle().apply {
        putString("itemSource", itemSource.value)
        // Position is sent as text, e.g. 3 becomes "3".
        putString("position", position.toString())
        putString(FirebaseAnalytics.Param.VALUE, value)
      }
      else -> null
    }
