package elrilin.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps one item to the column values written for it, and a row read back to the item.
 */
public interface ContentValuesConverter<E> {

    ContentValues toContentValues(E item);

    E fromCursor(Cursor cursor);
}
