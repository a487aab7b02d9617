package result

import rx.Observable

/**
 * Transforms the upstream into a stream of [Result]s:
 * - [Success] for each emitted value
 * - [Failure] for an error accepted by [predicate]; any other error is passed on downstream
 */
fun <T> Observable<T>.toTry(predicate: (Throwable) -> Boolean = { true }): Observable<Result<T>> {
    // The default predicate turns every error into a final Failure.
    return compose(TryTransformer(predicate))
}
