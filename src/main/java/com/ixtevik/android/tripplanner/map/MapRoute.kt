/*
 * A sealed family of place kinds, so a when over MapRoute covers them all. Each kind prefixes its
 * key with its type, so stop code 12 gives "stop:12" and bike pod 12 gives "bikePod:12", and they
 * never collide. Marker options come back as a Single built from the entity.
 */
package com.ixtevik.android.tripplanner.map

import android.content.res.Resources
import com.elrilin.android.common.model.ScheduledStop
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.locations.PlaceLocation
import rx.Single

/**
 * A place that the home map shows as a marker: its key among the places in view, and its marker.
 */
sealed class MapRoute {
  /**
   * Must be unique and stable among the places shown, since both the marker diff and the
   * fragment's markers map index by it.
   */
  abstract val key: String

  abstract fun createMarkerOptions(resources: Resources, picasso: Picasso): Single<MarkerOptions>
}

/** A stop, whose info window is the given adapter's. */
class StopPOILocation(val entity: ScheduledStop, val infoWindowAdapter: MarkerInfoWindowAdapter) : MapRoute() {
  override val key get() = "stop:" + entity.code

  override fun createMarkerOptions(resources: Resources, picasso: Picasso) = entity.createStopMarkerOptions()
}

/**
 * A bike pod. Its info window is the fragment's shared bike pod adapter.
 */
class BikePodPOILocation(val entity: BikePodLocationEntity) : MapRoute() {
  override val key get() = "bikePod:" + entity.identifier

  override fun createMarkerOptions(resources: Resources, picasso: Picasso) = BikePodMarkerFactory.createMarker(resources, entity)
}

/**
 * A car pod, keyed by the place's id. It is the only kind whose marker factory is handed Picasso.
 */
class CarPodPOILocation(val entity: PlaceLocation) : MapRoute() {
  override val key get() = "carPod:" + entity.id

  override fun createMarkerOptions(resources: Resources, picasso: Picasso) =
      SingleMarkerFactory.createMarkerSingle(resources, picasso, entity)
}
