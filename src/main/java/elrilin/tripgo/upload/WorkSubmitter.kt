/*
 * Uploads a user's location samples and reports the outcome as an Observable Result.
 */
package elrilin.tripgo.upload

import result.Result
import rx.Observable
import elrilin.tripgo.location.LocationSample

interface WorkSubmitter {

    fun submit(userId: String, records: List<LocationSample>): Observable<Result<Unit>>
}
