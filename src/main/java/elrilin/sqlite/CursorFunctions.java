package elrilin.sqlite;

import android.database.Cursor;

import rx.Observable;
import rx.functions.Func1;

public final class CursorFunctions {

    /**
     * Maps a {@link android.database.Cursor} to an {@link Observable} that emits each row of
     * the given cursor and closes the cursor when it is unsubscribed or it terminates.
     */
    public static Func1<Cursor, Observable<Cursor>> cursorToRows() {
        // Each call wraps its cursor in a fresh CursorOnSubscribe. The function can be reused
        // across cursors, but each cursor is read only once.
        return new Func1<Cursor, Observable<Cursor>>() {
            @Override
            public Observable<Cursor> call(Cursor cursor) {
                return rowsOf(cursor);
            }

            public Observable<Cursor> rowsOf(Cursor cursor) {
                return Observable.create(new CursorOnSubscribe(cursor));
            }
        };
    }
}
