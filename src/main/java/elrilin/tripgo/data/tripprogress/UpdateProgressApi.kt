/*
 * Retrofit POST of an UpdateProgressBody to a per-call @Url, with a Void response type.
 */
package elrilin.tripgo.data.tripprogress

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Observable

interface UpdateProgressApi {

  @POST
  fun execute(
      @Url url: String,
      @Body body: UpdateProgressBody
  ): Observable<Void>
}
