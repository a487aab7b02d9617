/*
 * Serial subscription. a swaps in a new inner subscription through SequentialSubscription.update,
 * which unsubscribes the one it replaces, and a() returns the inner subscription currently held.
 */
package elrilin.binding;

import rx.Subscription;

public final class d_2 implements Subscription {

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

        // Once this object is unsubscribed, a new inner subscription is unsubscribed instead of
        // kept.
        a.update(s);
    }

    public Subscription a() {
        return a.current();
    }

}
