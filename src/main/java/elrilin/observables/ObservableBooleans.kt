/*
 * Emits the current boolean as soon as a subscriber arrives, then emits again on each property
 * change notification.
 */
package elrilin.observables

import androidx.databinding.ObservableBoolean
import rx.Observable
import rx.subscriptions.Subscriptions

public fun ObservableBoolean.observeBoolean(): Observable<Boolean> {
    return Observable.create { subscriber ->
        subscriber.onNext(get())

        val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Re-reads the value instead of using propertyId, so repeated notifications can
                // emit equal values.
                subscriber.onNext(get())
            }
        }
        addOnPropertyChangedCallback(callback)
        // Unsubscribing detaches the callback.
        subscriber.add(Subscriptions.create {
            removeOnPropertyChangedCallback(callback)
        })
    }
}
