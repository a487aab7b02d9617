/*
 * Exposes two lifecycle events, view destruction and final destruction, as observables that emit a
 * null item each time the matching signal method is called. The factory returns the nested
 * implementation, which creates each subject lazily the first time its observable is requested. A
 * signal sent before anyone has requested that observable is dropped, because no subject exists
 * yet to receive it.
 */
package com.elrilin.android.rx.util;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class LifecycleSubjects {

    public static LifecycleSubjects create() {
        return new LifecycleSubjectsImpl();
    }

    public abstract Observable<Void> viewDestroyed();

    public abstract Observable<Void> destroyed();

    public abstract void signalViewDestroyed();

    public abstract void signalDestroyed();

    static final class LifecycleSubjectsImpl extends LifecycleSubjects {
        PublishSubject<Void> viewDestroySubject;
        PublishSubject<Void> destroySubject;

        @Override
        public Observable<Void> viewDestroyed() {
            if (viewDestroySubject == null) {
                viewDestroySubject = PublishSubject.create();
            }
            // asObservable hands out a view of the subject that callers can subscribe to but
            // cannot emit on.
            return viewDestroySubject.asObservable();
        }

        @Override
        public Observable<Void> destroyed() {
            if (destroySubject == null) {
                destroySubject = PublishSubject.create();
            }
            return destroySubject.asObservable();
        }

        @Override
        public void signalViewDestroyed() {
            if (viewDestroySubject != null) {
                viewDestroySubject.onNext(null);
            }
        }

        @Override
        public void signalDestroyed() {
            if (destroySubject != null) {
                destroySubject.onNext(null);
            }
        }
    }
}
