/*
 * Searches a view tree breadth-first for the first MapView below the root and returns null if
 * there is none. The root itself is never tested.
 */
package elrilin.maps

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import java.util.LinkedList

fun View.getFirstMapView(): MapView? {
  val queue = LinkedList<View?>()
  if (this is ViewGroup) {
    queue.addAll(children())
  }
  while (queue.isNotEmpty()) {
    val current = queue.poll()
    // Null entries from getChildAt match neither branch and are skipped.
    when (current) {
      is MapView -> return current
      is ViewGroup -> queue.addAll(current.children())
    }
  }
  return null
}

fun ViewGroup.children(): List<View?> {
  return (0 until childCount).map(::getChildAt)
}
