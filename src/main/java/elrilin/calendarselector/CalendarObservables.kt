package elrilin.calendarselector

import rx.Observable

// Runs f whenever an empty calendar list is emitted
fun Observable<List<Calendar>>.doOnNoCalendar(f: () -> Unit): Observable<List<Calendar>> = doOnNext {
    // Only an empty list calls f, and the list passes on unchanged either way.
    if (it.isEmpty())
        f()
}
