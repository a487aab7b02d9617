/*
 * Subscription that holds one replaceable inner subscription in RxJava's SequentialSubscription.
 * Unsubscribing this object unsubscribes the current inner one.
 */
package elrilin.binding;

import rx.Subscription;

public final class c_2 implements Subscription {

    final rx.internal.subscriptions.SequentialSubscription a = new rx.internal.subscriptions.SequentialSubscription();

    @Override
    public boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        a.unsubscribe();
    }

    public void a(final Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // replace does not unsubscribe the subscription it displaces, so the caller stays
        // responsible for that one.
        a.replace(s);
    }

}
