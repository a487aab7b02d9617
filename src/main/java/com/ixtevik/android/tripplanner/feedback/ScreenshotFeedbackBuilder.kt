package com.ixtevik.android.tripplanner.feedback

import androidx.fragment.app.FragmentActivity
import rx.Observable
import elrilin.maps.MapSnapshotter
import elrilin.tripgo.factory.RequestBuilder

/** Builds feedback requests that carry a screenshot of the current activity.
 */
open class ScreenshotFeedbackBuilder(private val snapshotEncoder: MapSnapshotter) {
  /** Builds a [RequestBuilder] named after the current activity, with a
   * screenshot of it attached.
   *
   * @param activity The current activity.
   * @return The built [RequestBuilder], falling back to one without a screenshot.
   */
  open fun buildFeedback(activity: FragmentActivity): Observable<RequestBuilder> {
    // Both the screenshot request and the fallback are named by the activity's simple class name.
    // The fallback is built when this method is called, even if the screenshot succeeds.
    return snapshotEncoder.snapshotBytes(activity)
        .map { bytes -> RequestBuilder()
            .setScreenName(activity.javaClass.simpleName)
            .addImage("screenshot.png", bytes) }
        .onErrorResumeNext(Observable.just(RequestBuilder().setScreenName(activity.javaClass.simpleName)))
  }
}
