/*
 * Retrofit service for a GET request whose full URL is supplied per call. Each list becomes a
 * repeated query parameter and the map adds further parameters, while the RxJava Observable emits
 * the parsed RoutingResponse.
 */
package elrilin.tripkit.a2brouting;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;
import elrilin.tripkit.routing.RoutingResponse;

public interface A2bRoutingApi {
    @GET
    Observable<RoutingResponse> execute(@Url String url, @Query("modes") List<String> modes,
            @Query("avoid") List<String> avoid, @Query("avoidStops") List<String> avoidStops,
            @QueryMap Map<String, Object> queryMap);
}
