/*
 * Publishes each activity callback into a BehaviorSubject that lifecycle() and both bind methods
 * read. Events up to RESUME are emitted after the super call and those from PAUSE on before it, so
 * subscribers see a state only once the framework has entered it, and bound streams end before the
 * framework leaves it. bindToLifecycle ends streams at the event LifecycleEvents pairs with the
 * current state; bindUntilEvent ends them at one fixed event.
 */
package elrilin.rxlifecyclecomponents;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * An AppCompatActivity that reports its lifecycle, so that streams can end with it.
 */
public abstract class RxAppCompatActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, which is how a binding made
     * mid-lifecycle learns the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // asObservable hides the subject, so callers can read events but cannot push their own.
        return lifecycleSubject.asObservable();
    }

    public final Observable<ActivityEvent> lifecycleEvents() {
        return lifecycle();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return LifecycleEvents.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
