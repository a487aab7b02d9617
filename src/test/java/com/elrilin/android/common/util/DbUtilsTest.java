/*
 * Checks that insertOrUpdate treats the given columns, here trip and grp, as a key. A write whose
 * key matches an existing row overwrites that row and returns its id, while a write with a new key
 * adds a row.
 */
package com.elrilin.android.common.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.TableDef;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void aSecondWriteWithTheSameKeyUpdatesTheRowInsteadOfAddingOne() {
        ColumnDef trip = new ColumnDef("trip", "TEXT");
        ColumnDef group = new ColumnDef("grp", "INTEGER");
        ColumnDef delay = new ColumnDef("delay", "INTEGER");
        TableDef table = new TableDef("updates", new ColumnDef[] {trip, group, delay});
        // create builds a memory-backed database, so each run starts empty; null selects the
        // default cursor factory.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        table.create(db);

        // (T1, 5) and (T1, 6) differ in grp, so they give two rows. The third write repeats (T1,
        // 5), so it changes the first row's delay from 60 to 120 and returns the first row's id.
        long first = DbUtils.insertOrUpdate(db, table, values("T1", 5, 60), trip, group);
        long other = DbUtils.insertOrUpdate(db, table, values("T1", 6, 0), trip, group);
        long again = DbUtils.insertOrUpdate(db, table, values("T1", 5, 120), trip, group);

        assertEquals(first, again);
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "updates"));
        assertEquals(120, DatabaseUtils.longForQuery(db, "SELECT delay FROM updates WHERE rowid = ?",
                new String[] {String.valueOf(first)}));
        assertEquals(other, DatabaseUtils.longForQuery(db, "SELECT rowid FROM updates WHERE grp = 6", null));
        db.close();
    }

    private static ContentValues values(String trip, int group, int delay) {
        ContentValues values = new ContentValues();
        values.put("trip", trip);
        values.put("grp", group);
        values.put("delay", delay);
        return values;
    }
}
