package com.ixtevik.android.tripplanner.fragment;

import androidx.fragment.app.Fragment;

import com.elrilin.android.rx.util.RxFragment;

import rx.i.b_2;

/**
 * Each subject emits this fragment after the superclass callback has returned, so subscribers see
 * it already started or stopped.
 */
public class BaseFragment extends RxFragment {
    private final b_2<Fragment> onStartSubject = b_2.a();

    private final b_2<Fragment> onStopSubject = b_2.a();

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
