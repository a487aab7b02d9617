/*
 * Keeps server responses in table SkedgoifyResponses, keyed by the agenda day's start millis and
 * the request body's JSON text. A row is read back only if it was saved within today's bounds.
 * Loading emits one string per matching row and completes empty on a miss, which lets callers
 * switch to a network fetch. Saving writes the row and then emits the same text, and both
 * operations run on the io scheduler.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import org.joda.time.DateTime
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions

open class SkedgoifyResponseDiskCache(private val gson: Gson, private val databaseHelper: SQLiteOpenHelper) {

  open fun loadResponses(day: DateTime, body: SkedgoifyBody): Observable<String> {
    return Observable.just(body)
        .map { gson.toJson(it, SkedgoifyBody::class.java) }
        .flatMap { skedgoifyInput ->
          Observable.fromCallable {
            // The timestamp window is today's bounds from toAllDayMillisRange(), however far away the agenda
            // day is.
            val allDayNow = DateTime.now().toAllDayMillisRange()
            val caskColumnOutput = arrayOf("skedgoifyOutput")
            val cacheWhere = "agendaDate = ? AND skedgoifyInput = ? AND timestamp >=? AND timestamp <= ?"
            // agendaDate is matched against the day's range start, the same value saveResponse
            // writes. The body must match its serialized text exactly, so any change in the body
            // gives a miss.
            val whereArgs = arrayOf(day.toAllDayMillisRange().first.toString(), skedgoifyInput, allDayNow.first.toString(), allDayNow.second.toString())
            databaseHelper.readableDatabase.query("SkedgoifyResponses", caskColumnOutput, cacheWhere, whereArgs, null, null, null)
          }
        }.flatMap(CursorFunctions.cursorToRows())
        .map(CursorToResponseMapper)
        .subscribeOn(Schedulers.io())
  }

  open fun saveResponse(day: DateTime, skedgoifyBody: SkedgoifyBody, skedgoifyResponse: String): Observable<String> {
    return Observable.fromCallable {
      val database = databaseHelper.writableDatabase
      val values = ContentValues()
      values.put("skedgoifyInput", gson.toJson(skedgoifyBody, SkedgoifyBody::class.java))
      values.put("agendaDate", day.toAllDayMillisRange().first)
      values.put("skedgoifyOutput", skedgoifyResponse)
      values.put("timestamp", DateTime.now().millis)
      // CONFLICT_REPLACE, together with the unique index on agendaDate and skedgoifyInput,
      // overwrites an older row for the same day and body and refreshes its timestamp.
      database.insertWithOnConflict("SkedgoifyResponses", null, values, SQLiteDatabase.CONFLICT_REPLACE)
      skedgoifyResponse
    }.subscribeOn(Schedulers.io())
  }
}
