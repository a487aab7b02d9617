/*
 * Subscription that runs a stored Action0 at most once on unsubscribe. It uses an AtomicReference
 * in which the sentinel action b marks the unsubscribed state.
 */
package elrilin.binding;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class a_2 implements Subscription {
    final AtomicReference<Action0> a;

    private a_2(Action0 action) {
        this.a = new AtomicReference<>(action);
    }

    public static a_2 a() {
        return new a_2();
    }

    public static a_2 a(Action0 action) {
        return new a_2(action);
    }

    /**
     * Sentinel action. Once the reference holds it, isUnsubscribed is true and later unsubscribe
     * calls do nothing.
     */
    static final Action0 b = new Action0() {
        @Override
        public void call() {

        }
    };

    public a_2() {
        a = new AtomicReference<Action0>();
    }

    @Override
    public boolean isUnsubscribed() {
        return a.get() == b;
    }

    @Override
    public void unsubscribe() {
        Action0 act = a.get();
        if (act != b) {
            // getAndSet lets only one caller swap in the sentinel and take the old action, so
            // concurrent unsubscribes run it once. A null action is skipped.
            act = a.getAndSet(b);
            if (act != null && act != b) {
                act.call();
            }
        }
    }
}
