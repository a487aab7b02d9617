/*
 * Reads the cached response text from column skedgoifyOutput of the cursor's current row.
 */
package elrilin.tripgo.data.agenda

import android.database.Cursor
import rx.functions.Func1

internal object CursorToResponseMapper : Func1<Cursor, String> {
  override fun call(cursor: Cursor): String {
    return cursor.getString(cursor.getColumnIndex("skedgoifyOutput"))
  }
}
