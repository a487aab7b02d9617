/*
 * Turns the server's JSON reply into text so it can be cached.
 */
package elrilin.tripgo.data.agenda

import com.google.gson.JsonObject
import rx.functions.Func1

internal object JsonToStringMapper : Func1<JsonObject, String> {
    override fun call(json: JsonObject) = json.toString()
}
