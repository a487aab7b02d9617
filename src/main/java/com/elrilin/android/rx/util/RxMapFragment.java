/*
 * Map fragment base that forwards onDestroyView and onDestroy to a lazily created
 * LifecycleSubjects, signalling before the superclass method runs. If getSubjects was never
 * called, no subjects exist and neither event is signalled.
 */
package com.elrilin.android.rx.util;

import com.google.android.gms.maps.SupportMapFragment;

public abstract class RxMapFragment extends SupportMapFragment {
    private LifecycleSubjects subjects;

    @Override
    public void onDestroyView() {
        LifecycleSubjects subjects = this.subjects;
        if (subjects != null) {
            subjects.signalViewDestroyed();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LifecycleSubjects subjects = this.subjects;
        if (subjects != null) {
            subjects.signalDestroyed();
        }
        super.onDestroy();
    }

    public final LifecycleSubjects getSubjects() {
        if (subjects == null) {
            subjects = LifecycleSubjects.create();
        }
        return subjects;
    }
}
