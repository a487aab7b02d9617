package elrilin.tripgo.agenda

import com.google.gson.n

/**
 * Implementers build their own Gson representation of themselves.
 */
interface JsonSerializable {
  fun toJson(): n
}
