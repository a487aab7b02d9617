package elrilin.sqlite;

import android.content.ContentValues;

/**
 * Maps one item to the column values written for it.
 */
public interface ContentValuesConverter<E> {

    ContentValues toContentValues(E item);
}
