/*
 * Takes only the repository's first emission, fills each missing half with the companion's default
 * on its own, and returns the pair as a Single.
 */
package elrilin.tripgo.worktime.domain

import org.joda.time.LocalTime
import rx.Single

/**
 * The saved work hours and days, with 9:00 to 17:00 and Monday to Friday for what was never saved.
 */
open class GetWorkTimeUseCase(private val workTimeRepository: WorkTimeRepository) {

    open fun execute(): Single<Pair<WorkTimeRange, Set<WorkDay>>> =
        workTimeRepository.observeWorkTimes()
            .first()
            .map { (range, days) -> Pair(range ?: DEFAULT_RANGE, days ?: DEFAULT_DAYS) }
            .toSingle()

    companion object {
        val DEFAULT_RANGE = WorkTimeRange(LocalTime(9, 0), LocalTime(17, 0))
        val DEFAULT_DAYS = setOf(WorkDay.MONDAY, WorkDay.TUESDAY, WorkDay.WEDNESDAY, WorkDay.THURSDAY, WorkDay.FRIDAY)
    }
}
