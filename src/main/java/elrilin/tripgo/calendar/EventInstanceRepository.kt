package elrilin.tripgo.calendar

import org.joda.time.DateTime
import rx.Observable

interface EventInstanceRepository {
    /**
     * Emits the instances for the given DateTime one by one, not as a list.
     */
    fun getEventInstances(date: DateTime): Observable<EventInstance>
}
