/*
 * Emits the rows of one cursor to a subscriber, passing the same cursor object, moved on by one
 * row, each time. It then closes the cursor and completes.
 */
package elrilin.sqlite;

import android.database.Cursor;

import rx.Observable;
import rx.Subscriber;

final class CursorOnSubscribe implements Observable.OnSubscribe {

    private final Cursor cursor;

    CursorOnSubscribe(Cursor cursor) {
        this.cursor = cursor;
    }

    public void emitRows(Subscriber<? super Cursor> subscriber) {
        try {
            // isUnsubscribed is checked before each move, so reading stops once the subscriber
            // leaves; rows are not copied, so each must be read inside onNext.
            while (!subscriber.isUnsubscribed() && cursor.moveToNext()) {
                subscriber.onNext(cursor);
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        // The raw interface passes an Object, which is cast to a cursor subscriber here.
        emitRows((Subscriber) subscriber);
    }
}
