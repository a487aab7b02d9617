/*
 * Emits the int's current value immediately on subscription and again after each property change
 * notification.
 */
package elrilin.observables

import androidx.databinding.ObservableInt
import rx.Observable
import rx.subscriptions.Subscriptions

public fun ObservableInt.observeInt(): Observable<Int> {
    return Observable.create { subscriber ->
        subscriber.onNext(get())

        val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Emits whatever get() returns now, ignoring propertyId.
                subscriber.onNext(get())
            }
        }
        addOnPropertyChangedCallback(callback)
        // Removes the callback once the subscriber unsubscribes.
        subscriber.add(Subscriptions.create {
            removeOnPropertyChangedCallback(callback)
        })
    }
}
