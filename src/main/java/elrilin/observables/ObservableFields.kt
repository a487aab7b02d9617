/*
 * Emits the field's current value on subscription, then again on each change notification, until
 * the subscriber unsubscribes.
 */
package elrilin.observables

import androidx.databinding.ObservableField
import rx.Observable
import rx.subscriptions.Subscriptions

public fun <T> ObservableField<T>.observeField(): Observable<T> {
    return Observable.create { subscriber ->
        subscriber.onNext(get())

        val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Reads get() afresh, so equal values may be emitted twice.
                subscriber.onNext(get())
            }
        }
        addOnPropertyChangedCallback(callback)
        // Tying removal to the subscription detaches the callback when the subscriber
        // unsubscribes.
        subscriber.add(Subscriptions.create {
            removeOnPropertyChangedCallback(callback)
        })
    }
}
