/*
 * Static subscription factories. a() makes a fresh BooleanSubscription, a(Action0) makes one that
 * runs the action on unsubscribe, and b() returns one shared instance that always reports itself
 * unsubscribed.
 */
package elrilin.binding;

import rx.Subscription;
import rx.functions.Action0;

public final class e_2 {

    /**
     * Inside e_2 the name a_2 refers to the nested class below, not to the top-level a_2 of this
     * package.
     */
    private static final a_2 a = new a_2();

    public static Subscription a() {
        return rx.subscriptions.BooleanSubscription.create();
    }

    public static Subscription b() {
        return a;
    }

    public static Subscription a(Action0 unsubscribe) {
        return rx.subscriptions.BooleanSubscription.create(unsubscribe);
    }

    /**
     * Its unsubscribe does nothing, so one instance can be handed to every caller.
     */
    static final class a_2 implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }
        @Override
        public void unsubscribe() {
        }
    }
}
