/*
 * Puts the three schedulers behind an interface, so each implementation chooses the actual
 * threads.
 */
package elrilin.tripgo.scheduling

import rx.Scheduler

/**
 * The schedulers that repositories and view models subscribe and observe on.
 */
interface SchedulerProvider {
    fun mainThread(): Scheduler

    fun io(): Scheduler

    fun computation(): Scheduler
}
