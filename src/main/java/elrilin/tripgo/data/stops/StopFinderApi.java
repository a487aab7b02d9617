/*
 * Retrofit interface whose single call POSTs the serialized PayLoad to a URL supplied per call and
 * emits the resulting ScheduledStop through an RxJava Observable.
 */
package elrilin.tripgo.data.stops;

import com.elrilin.android.common.model.ScheduledStop;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface StopFinderApi {

    @POST
    rx.Observable<ScheduledStop> findStopAsync(@Url String url, @Body PayLoad payLoad);

}
