/*
 * Wraps one calendar for a list row, and select() pushes that calendar into the shared subject.
 */
package elrilin.calendarselector

import rx.subjects.PublishSubject

class CalendarChoice(private val calendar: Calendar, private val onSelected: PublishSubject<Calendar>) {

    fun getName(): String = calendar.name()
    fun getColor(): Int = calendar.color()

    fun select() {
        onSelected.onNext(calendar)
    }
}
