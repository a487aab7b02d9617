/*
 * Six activity states, emitted by RxAppCompatActivity and mapped to end events in LifecycleEvents.
 */
package elrilin.rxlifecyclecomponents;

/**
 * The activity callbacks that RxAppCompatActivity reports, in the order they run.
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
