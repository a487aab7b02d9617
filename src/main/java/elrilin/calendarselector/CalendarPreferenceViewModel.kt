/*
 * Holds one calendar's enabled flag for data binding, stored in SharedPreferences under the
 * calendar id. bind() must run before name() or color(), because both dereference the calendar
 * with !!.
 */
package elrilin.calendarselector

import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import javax.inject.Inject

open class CalendarPreferenceViewModel @Inject constructor(private val preferences: SharedPreferences) {
    val enabled = ObservableBoolean(true)
    private var calendar: Calendar? = null

    open fun bind(calendar: Calendar) {
        this.calendar = calendar
        // A missing key defaults to true, so a calendar that was never stored counts as enabled.
        val initialValue = preferences.getBoolean(calendar.id().toString(), true)
        enabled.set(initialValue)
        // The callback is added after the initial set, so loading the stored value does not write
        // it back.
        enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                preferences.edit().putBoolean(calendar.id().toString(), enabled.get()).apply()
            }
        })
    }

    open fun name(): String {
        return calendar!!.name()
    }

    open fun color(): Int {
        return calendar!!.color()
    }

    open fun toggle() {
        enabled.set(!enabled.get())
    }
}
