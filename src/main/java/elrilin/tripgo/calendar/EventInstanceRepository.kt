package elrilin.tripgo.calendar

import org.joda.time.b_2
import rx.Observable

interface EventInstanceRepository {
    /**
     * Emits the instances for the given b_2 one by one, not as a list.
     */
    fun getEventInstances(date: b_2): Observable<EventInstance>
}
