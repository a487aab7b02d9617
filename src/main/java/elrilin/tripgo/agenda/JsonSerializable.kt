/*
 * Implemented by types that can produce themselves as a Gson JsonObject.
 */
package elrilin.tripgo.agenda

import com.google.gson.JsonObject

interface JsonSerializable {
  fun toJson(): JsonObject
}
