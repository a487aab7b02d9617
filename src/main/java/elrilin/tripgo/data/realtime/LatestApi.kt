/*
 * Posts a LatestRequestBody to a full URL given per call and emits the parsed LatestResponse.
 */
package elrilin.tripgo.data.realtime

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Single

interface LatestApi {
  @POST
  fun request(@Url url: String, @Body body: LatestRequestBody): Single<LatestResponse>
}
