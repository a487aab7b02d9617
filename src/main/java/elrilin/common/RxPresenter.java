/*
 * Gives subclasses a stream of bare signals: each emit() sends null to whoever is subscribed to
 * events() at that moment.
 */
package elrilin.common;

import android.os.Bundle;

import rx.Observable;

public abstract class RxPresenter {

    /**
     * A PublishSubject keeps nothing, so a subscriber added after an emit() never sees it.
     */
    private final rx.subjects.PublishSubject<Void> subject = rx.subjects.PublishSubject.create();

    public final Observable<Void> events() {
        return subject.asObservable();
    }

    public void restoreState(Bundle bundle) {
    }

    public void emit() {
        subject.onNext(null);
    }

}
