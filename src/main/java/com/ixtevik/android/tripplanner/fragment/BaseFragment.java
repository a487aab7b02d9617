/*
 * Extends RxFragment so that each onStart and onStop, after the superclass callback has run, emits
 * this fragment on its own PublishSubject, which reaches only subscribers already present.
 */
package com.ixtevik.android.tripplanner.fragment;

import androidx.fragment.app.Fragment;

import com.elrilin.android.rx.util.RxFragment;

import rx.subjects.PublishSubject;

public class BaseFragment extends RxFragment {
    private final PublishSubject<Fragment> onStartSubject = PublishSubject.create();

    private final PublishSubject<Fragment> onStopSubject = PublishSubject.create();

    @Override
    public void onStart() {
        super.onStart();

        onStartSubject.onNext(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        onStopSubject.onNext(this);
    }

}
