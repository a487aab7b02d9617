/*
 * Checks TableDef and SqlIndexes against a real SQLite database held in memory. It covers the
 * generated CREATE TABLE text, the unique index on (stop, day) rejecting a repeated pair, and drop
 * followed by create leaving an empty table. It also reads the app name from the packaged
 * resources.
 */
package elrilin.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.ixtevik.android.tripplanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableDefTest {

    @Test
    public void createsTheTableAndItsUniqueIndexInSqlite() {
        ColumnDef id = new ColumnDef("id", "INTEGER", "PRIMARY KEY");
        ColumnDef stop = new ColumnDef("stop", "TEXT");
        ColumnDef day = new ColumnDef("day", "INTEGER");
        TableDef table = new TableDef("departures", new ColumnDef[] {id, stop, day},
                SqlIndexes.createUniqueIndex("departures", stop, day));
        assertEquals("CREATE TABLE departures (id INTEGER PRIMARY KEY, stop TEXT, day INTEGER)",
                table.createSql());

        // A null path gives an in-memory database that is gone once it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        table.create(db);
        assertTrue(insert(db, "S1", 1));
        assertTrue(insert(db, "S1", 2));
        // The same stop on another day is accepted; repeating (S1, 1) breaks the unique index.
        assertFalse("the unique index refuses a second (stop, day) row", insert(db, "S1", 1));

        db.execSQL(table.dropSql());
        table.create(db);
        assertTrue("drop and create give an empty table", insert(db, "S1", 1));
        db.close();

        // The app's resources are packaged by aapt and read through the app's R.
        assertEquals("Trip Planner",
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * Returns false instead of throwing when a constraint refuses the row, so callers can assert
     * on the outcome.
     */
    private static boolean insert(SQLiteDatabase db, String stop, int day) {
        ContentValues values = new ContentValues();
        values.put("stop", stop);
        values.put("day", day);
        try {
            db.insertOrThrow("departures", null, values);
            return true;
        } catch (SQLiteConstraintException e) {
            return false;
        }
    }
}
