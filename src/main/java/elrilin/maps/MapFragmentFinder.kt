package elrilin.maps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.SupportMapFragment
import java.util.LinkedList

/*
 * Finds the FIRST SupportMapFragment rooted to the fragment manager.
 * It iterates through all the fragments and their child fragments, then
 * finds the first SupportMapFragment.
 * If the fragment manager does not have a SupportMapFragment rooted to it,
 * the method returns null.
 */
fun FragmentManager.firstSupportMapFragment(): SupportMapFragment? {
  // Breadth-first, so top-level fragments are checked before any child fragments and a shallower
  // map fragment wins over a deeper one.
  val queue = LinkedList<Fragment>()
  queue.addAll(fragments)
  while (queue.isNotEmpty()) {
    val fragment = queue.poll()
    if (fragment is SupportMapFragment) {
      return fragment
    } else {
      // Null entries add no children and are skipped.
      queue.addAll(fragment?.childFragmentManager?.fragments ?: emptyList())
    }
  }
  return null
}
