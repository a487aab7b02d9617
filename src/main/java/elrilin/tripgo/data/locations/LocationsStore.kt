/*
 * Declares reading and saving of groups as two separate interfaces, so either side can be supplied
 * on its own.
 */
package elrilin.tripgo.data.locations

import rx.Observable

/**
 * The key and hash code of each group already loaded, so that a cell is only sent again when it
 * changed.
 */
interface LocationsStore {
  interface Reader {
    fun readGroups(stopCodes: List<String>): Observable<List<LocationsResponse.Group>>
  }

  interface Writer {
    fun saveGroups(groups: List<LocationsResponse.Group>)
  }
}
