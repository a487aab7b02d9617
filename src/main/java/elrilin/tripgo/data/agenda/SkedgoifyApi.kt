/*
 * Declares one POST call that takes a full URL and a body and returns the raw JSON response as an
 * Observable.
 */
package elrilin.tripgo.data.agenda

import okhttp3.HttpUrl
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Observable

interface SkedgoifyApi {

    @POST
    fun request(
            @Url url: HttpUrl,
            @Body query: SkedgoifyBody
    ): Observable<com.google.gson.JsonObject>

}
