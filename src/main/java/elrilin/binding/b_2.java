/*
 * Composite subscription that holds a lazily created set of child subscriptions, guarded by this
 * object's lock, and unsubscribes all of them when it is unsubscribed itself. The volatile flag b
 * marks the final state. After b is set, any child passed to a is unsubscribed at once instead of
 * stored. Children are always unsubscribed outside the lock. The static a(Collection) tries every
 * child and then rethrows the errors it collected.
 */
package elrilin.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class b_2 implements Subscription {
    /**
     * Null until the first add, and set back to null by a() or unsubscribe.
     */
    private Set<Subscription> a;
    /**
     * Written only under the lock. It is volatile so the quick checks made before taking the lock
     * see the latest value.
     */
    private volatile boolean b;

    @Override
    public boolean isUnsubscribed() {
        return b;
    }

    public void a(final Subscription s) {
        // Children that are already unsubscribed are never stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // The flag is checked again inside the lock because unsubscribe may set it between the two
        // checks.
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        a = new HashSet<Subscription>(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        // call outside lock
        s.unsubscribe();
    }

    public void a(Subscription... s) {
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        // Already-unsubscribed entries are filtered one by one. If the composite
                        // is finished, every entry is unsubscribed instead, including ones that
                        // were already unsubscribed.
                        a = new HashSet<Subscription>(s.length);
                    }
                    for (Subscription u : s) {
                        if (!u.isUnsubscribed()) {
                            a.add(u);
                        }
                    }
                    return;
                }
            }
        }
        // call outside lock
        for (Subscription u : s) {
            u.unsubscribe();
        }
    }

    public void b(final Subscription s) {
        if (b) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (b || a == null) {
                return;
            }
            // Only a child actually found in the set is unsubscribed, so removing an unknown
            // subscription has no effect.
            unsubscribe = a.remove(s);
        }
        // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    /**
     * Unsubscribes and drops all current children but leaves the composite open for new ones,
     * unlike unsubscribe.
     */
    public void a() {
        if (b) {
            return;
        }
        Collection<Subscription> unsubscribe = null;
        synchronized (this) {
            if (b || a == null) {
                return;
            } else {
                unsubscribe = a;
                a = null;
            }
        }
        a(unsubscribe);
    }

    @Override
    public void unsubscribe() {
        if (b) {
            return;
        }
        Collection<Subscription> unsubscribe = null;
        synchronized (this) {
            if (b) {
                return;
            }
            // Setting b and detaching the set in one locked step means each child is unsubscribed
            // by one caller only.
            b = true;
            unsubscribe = a;
            a = null;
        }
        a(unsubscribe);
    }

    private static void a(Collection<Subscription> unsubscribe) {
        if (unsubscribe == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : unsubscribe) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Runs only after every child has been tried, and rethrows the collected errors only if
        // some child failed.
        Exceptions.throwIfAny(es);
    }
}
