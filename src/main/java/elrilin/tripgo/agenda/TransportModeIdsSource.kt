/*
 * Supplies lists of transport mode ID strings as a stream.
 */
package elrilin.tripgo.agenda

import rx.Observable

interface TransportModeIdsSource {

    fun getTransportModeIds(): Observable<List<String>>
}
