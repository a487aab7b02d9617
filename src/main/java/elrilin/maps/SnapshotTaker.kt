/*
 * Renders the whole window to a bitmap. If a map is on screen, it then asks that map for its own
 * snapshot and paints it over the map's place in the window.
 */
package elrilin.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Takes a picture of an activity's screen. A map draws on its own surface, which drawing the views
 * misses, so the first map on the screen is drawn in from the map's own snapshot.
 */
open class SnapshotTaker {

  /**
   * The views are drawn on the main thread. Without a map, mapSnapshot completes empty and the
   * plain screen is emitted.
   */
  open fun snapshot(activity: FragmentActivity): Observable<Bitmap> =
      Observable.fromCallable { drawScreen(activity.window.decorView.rootView) }
          .subscribeOn(AndroidSchedulers.mainThread())
          .flatMap { screen -> mapSnapshot(activity).map { drawMap(screen, it.first, it.second) }.defaultIfEmpty(screen) }

  private fun drawScreen(root: View): Bitmap {
    // A window not yet laid out has a width or height of 0, and createBitmap throws for that.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    return bitmap
  }

  private fun mapSnapshot(activity: FragmentActivity): Observable<Pair<Bitmap, View>> =
      Observable.create({ emitter ->
        val fragment = activity.supportFragmentManager.firstSupportMapFragment()?.takeIf { it.view != null }
        val mapView = fragment?.view ?: activity.window.decorView.getFirstMapView()
        val onMapReady = OnMapReadyCallback { map ->
          map.snapshot { bitmap ->
            emitter.onNext(Pair(bitmap, mapView!!))
            emitter.onCompleted()
          }
        }
        when {
          fragment != null -> fragment.getMapAsync(onMapReady)
          mapView is MapView -> mapView.getMapAsync(onMapReady)
          else -> emitter.onCompleted()
        }
      }, Emitter.BackpressureMode.BUFFER)

  private fun drawMap(screen: Bitmap, map: Bitmap, mapView: View): Bitmap {
    val location = IntArray(2)
    // Window coordinates match the screen bitmap, which was drawn from the window's root.
    mapView.getLocationInWindow(location)
    Canvas(screen).drawBitmap(map, location[0].toFloat(), location[1].toFloat(), null)
    // The map snapshot is freed once it has been painted; the screen bitmap goes to the caller.
    map.recycle()
    return screen
  }
}
