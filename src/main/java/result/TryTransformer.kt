/*
 * Maps each Observable item to Success. On an error the predicate accepts, it emits one Failure
 * and completes, so no later items arrive; any other error is passed on unchanged.
 */
package result

import rx.Observable

class TryTransformer<T>(private val predicate: (Throwable) -> Boolean) : Observable.Transformer<T, Result<T>> {
    override fun call(upstream: Observable<T>): Observable<Result<T>> {
        return upstream
            .map<Result<T>> { Success(it) }
            .onErrorResumeNext { e: Throwable ->
                if (predicate(e)) {
                    Observable.just<Result<T>>(Failure(e))
                } else {
                    Observable.error<Result<T>>(e)
                }
            }
    }
}
