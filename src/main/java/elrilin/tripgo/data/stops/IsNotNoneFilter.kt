package elrilin.tripgo.data.stops

import com.common.optional.None
import com.common.optional.Optional
import com.elrilin.android.common.model.ScheduledStop
import rx.functions.Func1

/**
 * Function for filtering emits by passing only values that are not [None].
 */
internal object IsNotNoneFilter: Func1<Optional<out ScheduledStop>, Boolean> {

  override fun call(optional: Optional<out ScheduledStop>): Boolean {
    return isNotNone(optional)
  }

  private fun isNotNone(optional: Optional<out ScheduledStop>): Boolean {
    // Serves as the firstOrDefault predicate, so a None answer never ends the search early.
    return optional !is None
  }
}
