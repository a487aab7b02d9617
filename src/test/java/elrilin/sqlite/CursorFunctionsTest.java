/*
 * Checks that cursorToRows turns one Cursor into a stream of its rows and closes the cursor in
 * both cases: after all rows are emitted, and when the subscriber stops early. Each row is read
 * with getString(0), the only column cursorOf builds.
 */
package elrilin.sqlite;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class CursorFunctionsTest {

    @Test
    public void eachRowIsEmittedThenTheCursorIsClosed() {
        MatrixCursor cursor = cursorOf("a", "b", "c");
        TestSubscriber<String> names = new TestSubscriber<>();
        Observable.just((Cursor) cursor).flatMap(CursorFunctions.cursorToRows()).map(row -> row.getString(0)).subscribe(names);
        names.assertValues("a", "b", "c");
        names.assertCompleted();
        assertTrue(cursor.isClosed());
    }

    @Test
    public void unsubscribingStopsTheRowsAndClosesTheCursor() {
        MatrixCursor cursor = cursorOf("a", "b", "c");
        TestSubscriber<String> names = new TestSubscriber<>();
        // take(1) unsubscribes after the first row, and the cursor must still be closed.
        Observable.just((Cursor) cursor).flatMap(CursorFunctions.cursorToRows()).map(row -> row.getString(0)).take(1).subscribe(names);
        names.assertValues("a");
        assertTrue(cursor.isClosed());
    }

    /**
     * Builds an in-memory cursor with a single "name" column and one row per argument, in the
     * given order.
     */
    private static MatrixCursor cursorOf(String... names) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"name"});
        for (String name : names) {
            cursor.addRow(new Object[] {name});
        }
        return cursor;
    }
}
