/*
 * Turns a Single's value into Success. An error becomes Failure when the predicate accepts it, and
 * the Single still fails with the original error when it does not.
 */
package result

import rx.Single

class SingleTryTransformer<T>(private val predicate: (Throwable) -> Boolean) : Single.Transformer<T, Result<T>> {
    override fun call(upstream: Single<T>): Single<Result<T>> {
        return upstream
            .map<Result<T>> { Success(it) }
            .onErrorResumeNext { e: Throwable ->
                if (predicate(e)) {
                    Single.just<Result<T>>(Failure(e))
                } else {
                    Single.error<Result<T>>(e)
                }
            }
    }
}
