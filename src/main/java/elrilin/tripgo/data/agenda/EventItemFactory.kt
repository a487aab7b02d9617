/*
 * Builds an EventItem by setting the id, times, location and priority on a fresh builder and then
 * calling build.
 */
package elrilin.tripgo.data.agenda

internal object EventItemFactory {
    /**
     * Times are passed through as given; the agenda mapper supplies them in seconds.
     */
    fun createEventItem(id: String,
                        startTime: Long,
                        endTime: Long,
                        location: LocationDto,
                        priority: Int): EventItem = EventItem.Builder().let {
        it.setId(id)
        it.setStartTime(startTime)
        it.setEndTime(endTime)
        it.setLocation(location)
        it.setPriority(priority)
        it.build()
    }
}
