/*
 * Emits the same cursor once per row and closes it when iteration ends, so subscribers must read
 * each row inside onNext.
 */
package elrilin.calendarselector

import android.database.Cursor
import rx.Observable

internal fun Cursor.rows(): Observable<Cursor> {
    return Observable.create { subscriber ->
        try {
            while (!subscriber.isUnsubscribed && moveToNext()) {
                subscriber.onNext(this)
            }
        } finally {
            if (!isClosed) {
                close()
            }
        }

        subscriber.onCompleted()
    }
}
