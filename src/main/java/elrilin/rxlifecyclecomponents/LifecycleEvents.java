/*
 * Builds the transformers that RxAppCompatActivity and RxFragment return from bindToLifecycle.
 * Each pairs a lifecycle subject with an end-event function. RxLifecycle.bind passes that function
 * the event current when the stream subscribes, and completes the stream once the lifecycle later
 * emits the event the function returned.
 */
package elrilin.rxlifecyclecomponents;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.OutsideLifecycleException;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pairs each lifecycle event with the event that ends it, so that a stream subscribed in onStart
 * ends in onStop, one subscribed in onResume ends in onPause, and so on.
 */
final class LifecycleEvents {

    private static final Func1<ActivityEvent, ActivityEvent> ACTIVITY_END = new Func1<ActivityEvent, ActivityEvent>() {
        @Override
        public ActivityEvent call(ActivityEvent event) {
            // The case number is read from the LifecycleEnumMaps table at the event's ordinal, so
            // that table and these cases must agree on ActivityEvent's order. Two events end at
            // DESTROY, two at STOP and one at PAUSE. Case 6 throws OutsideLifecycleException
            // because, as its message says, the activity is already destroyed and no end event
            // will come. Any number the table gives outside 1 to 6 falls to default.
            switch (LifecycleEnumMaps.$SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[event.ordinal()]) {
                case 1:
                case 5:
                    return ActivityEvent.DESTROY;
                case 2:
                case 4:
                    return ActivityEvent.STOP;
                case 3:
                    return ActivityEvent.PAUSE;
                case 6:
                    throw new OutsideLifecycleException("The activity is already destroyed");
                default:
                    throw new UnsupportedOperationException("No end event for " + event);
            }
        }
    };

    private static final Func1<FragmentEvent, FragmentEvent> FRAGMENT_END = new Func1<FragmentEvent, FragmentEvent>() {
        @Override
        public FragmentEvent call(FragmentEvent event) {
            // Same lookup for FragmentEvent. Pairs of states share DETACH, DESTROY, DESTROY_VIEW
            // and STOP, and one ends at PAUSE. Case 10 throws because the fragment is already
            // detached.
            switch (LifecycleEnumMaps.$SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[event.ordinal()]) {
                case 1:
                case 9:
                    return FragmentEvent.DETACH;
                case 2:
                case 8:
                    return FragmentEvent.DESTROY;
                case 3:
                case 7:
                    return FragmentEvent.DESTROY_VIEW;
                case 4:
                case 6:
                    return FragmentEvent.STOP;
                case 5:
                    return FragmentEvent.PAUSE;
                case 10:
                    throw new OutsideLifecycleException("The fragment is already detached");
                default:
                    throw new UnsupportedOperationException("No end event for " + event);
            }
        }
    };

    private LifecycleEvents() {
    }

    static <T> LifecycleTransformer<T> bindActivity(Observable<ActivityEvent> lifecycle) {
        return RxLifecycle.bind(lifecycle, ACTIVITY_END);
    }

    static <T> LifecycleTransformer<T> bindFragment(Observable<FragmentEvent> lifecycle) {
        return RxLifecycle.bind(lifecycle, FRAGMENT_END);
    }
}
