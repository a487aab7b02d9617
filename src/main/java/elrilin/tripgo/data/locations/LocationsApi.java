/*
 * Declares a Retrofit endpoint that POSTs a locations request body to a URL supplied by the caller
 * and emits the parsed response as an RxJava Observable.
 */
package elrilin.tripgo.data.locations;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface LocationsApi {
    @POST
    Observable<LocationsResponse> fetchLocationsAsync(@Url String url, @Body LocationsRequestBody body);
}
