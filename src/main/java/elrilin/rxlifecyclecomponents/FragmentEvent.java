/*
 * Ten fragment states, emitted by RxFragment; LifecycleEvents picks the event that ends streams
 * bound in each.
 */
package elrilin.rxlifecyclecomponents;

/**
 * The fragment callbacks that RxFragment reports, in the order they run.
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
