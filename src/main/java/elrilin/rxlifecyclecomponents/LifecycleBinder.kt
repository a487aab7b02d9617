/*
 * Applies a provider's bindToLifecycle transformer to an Observable through compose, so for the
 * providers here a stream completes at the event LifecycleEvents pairs with the state current when
 * it subscribes. The five extension functions all route to LifecycleBinder.bind; bindUntilDestroy
 * instead always ends at the activity's DESTROY.
 */
package elrilin.rxlifecyclecomponents

import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable

typealias ActivityLifecycleEvent = ActivityEvent

/**
 * Ends a stream with the lifecycle of the activity or fragment that subscribed it.
 */
object LifecycleBinder {
    @JvmStatic
    fun <T> bind(observable: Observable<T>, provider: LifecycleProvider<*>): Observable<T> =
        observable.compose(provider.bindToLifecycle<T>())
}

fun <T> Observable<T>.bindToLifecycle(provider: LifecycleProvider<*>): Observable<T> = LifecycleBinder.bind(this, provider)

fun <T> Observable<T>.bind(provider: LifecycleProvider<*>): Observable<T> = bindToLifecycle(provider)

fun <T> Observable<T>.bindLifecycle(provider: LifecycleProvider<*>): Observable<T> = bindToLifecycle(provider)

fun <T> Observable<T>.bindToLifeCycle(provider: LifecycleProvider<*>): Observable<T> = bindToLifecycle(provider)

fun <T> Observable<T>.bindUntil(provider: LifecycleProvider<*>): Observable<T> = bindToLifecycle(provider)

fun <T> Observable<T>.bindUntilDestroy(activity: RxAppCompatActivity): Observable<T> =
    compose(activity.bindUntilEvent<T>(ActivityEvent.DESTROY))
