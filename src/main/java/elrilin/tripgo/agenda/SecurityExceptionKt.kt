package elrilin.tripgo.agenda

import rx.Observable

// Completes without items instead of failing when a SecurityException is raised.
fun <T> Observable<T>.ignoreSecurityException(): Observable<T> =
        onErrorResumeNext { if (it is SecurityException) Observable.empty<T>() else Observable.error<T>(it) }
