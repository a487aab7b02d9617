/*
 * A preference fragment that creates LifecycleSubjects lazily and signals view-destroyed and
 * destroyed on them before the superclass callbacks, so streams using takeUntil on those signals
 * end with the fragment.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.elrilin.android.rx.util.LifecycleSubjects;

abstract public class RxPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
    private LifecycleSubjects subscriptions;

    @Override
    public void onDestroyView() {
        // The signals fire only if getSubscriptions has been called.
        if (subscriptions != null) {
            subscriptions.signalViewDestroyed();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            subscriptions.signalDestroyed();
        }
        super.onDestroy();
    }

    public final LifecycleSubjects getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = LifecycleSubjects.create();
        }
        return subscriptions;
    }
}
