/*
 * Lets Java callers, through @JvmStatic, wrap each item of a stream with optionalOf, leaving the
 * count and order of items unchanged.
 */
package elrilin.tripgo.t

import com.common.optional.Optional
import com.common.optional.optionalOf
import rx.Observable

object ObservableUtils {
  /**
   * Wraps each item, a null one as None.
   */
  @JvmStatic
  fun <T : Any> toOptional(source: Observable<T>): Observable<Optional<T>> = source.map { optionalOf(it) }
}
