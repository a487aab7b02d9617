package elrilin.observables

import androidx.databinding.ObservableList
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Hooks into the list change callback and emits the
 * same list - but modified - on every change, without
 * information about the change.
 */
public fun <T> ObservableList<T>.asObservable(): Observable<ObservableList<T>> {
  // The first emission happens before the callback is registered, so a change made during that
  // emission is not reported. Later emissions follow list notifications until the subscriber
  // unsubscribes.
  return Observable
      .create<ObservableList<T>> { subscriber ->
        subscriber.onNext(this)

        // All five notification kinds do the same thing and forward the sender. Subscribers
        // therefore receive the live mutable list, not a snapshot.
        val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
          override fun onItemRangeChanged(
              sender: ObservableList<T>,
              positionStart: Int,
              itemCount: Int
          ) {
            subscriber.onNext(sender)
          }

          override fun onItemRangeInserted(
              sender: ObservableList<T>,
              positionStart: Int,
              itemCount: Int
          ) {
            subscriber.onNext(sender)
          }

          override fun onItemRangeMoved(
              sender: ObservableList<T>,
              fromPosition: Int,
              toPosition: Int,
              itemCount: Int
          ) {
            // Even a move, which keeps the size the same, produces an emission.
            subscriber.onNext(sender)
          }

          override fun onItemRangeRemoved(
              sender: ObservableList<T>,
              positionStart: Int,
              itemCount: Int
          ) {
            subscriber.onNext(sender)
          }

          override fun onChanged(sender: ObservableList<T>) {
            subscriber.onNext(sender)
          }
        }

        // Each subscription registers its own callback, so two subscribers add two callbacks to
        // the list.
        addOnListChangedCallback(callback)
        // Unsubscribing unregisters the callback.
        subscriber.add(Subscriptions.create {
            removeOnListChangedCallback(callback)
        })
      }
}
