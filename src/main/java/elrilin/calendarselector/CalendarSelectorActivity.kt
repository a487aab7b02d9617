/*
 * Lists calendars so the user can pick one, and returns the choice to the caller with RESULT_OK.
 * The screen loads calendars right away if permission is already held, or after the permission
 * dialog grants it. An emission on onNoCalendar opens a dialog that offers the preferences screen
 * or closes this one.
 */
package elrilin.calendarselector

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import elrilin.calendarselector.databinding.SelectorListBinding
import elrilin.rxlifecyclecomponents.RxAppCompatActivity
import elrilin.rxlifecyclecomponents.bindToLifecycle
import javax.inject.Inject

class CalendarSelectorActivity : RxAppCompatActivity() {

    private val requestCode = 1
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    @Inject
    internal lateinit var viewModel: CalendarSelectorViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SelectorListBinding>(this, R.layout.calendar_selector)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Injection must come before setViewModel below, because reading the lateinit viewModel
        // before it is set throws.
        applicationContext.calendarPreferencesComponent().inject(this)

        binding.setViewModel(viewModel)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back in onRequestPermissionsResult, which starts the load there.
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        } else {
            // The emitted list is ignored here, and errors are passed to logError.
            viewModel.loadCalendars()
                    .bindToLifecycle(this)
                    .subscribe({ }, ::logError)

        }

        // A selection ends the screen: the calendar goes back under the "calendar" extra and
        // finish() closes the activity.
        viewModel.onCalendarSelected
                .bindToLifecycle(this)
                .subscribe { calendar ->
                    val returnIntent = Intent().putExtra("calendar", calendar)
                    setResult(android.app.Activity.RESULT_OK, returnIntent)
                    finish()
                }

        // Change opens the preferences screen without finishing, so this activity stays
        // underneath; Cancel closes it.
        viewModel.onNoCalendar
                .bindToLifecycle(this)
                .subscribe {
                    AlertDialog.Builder(this)
                            .setMessage(getString(R.string.no_enabled_calendar))
                            .setPositiveButton(R.string.change) { _, _ ->
                                startActivity(Intent(this, CalendarPreferencesActivity::class.java))
                            }
                            .setNegativeButton(R.string.cancel) { _, _ ->
                                finish()
                            }
                            .create().show()
                }
    }

    /**
     * The up arrow enabled in onCreate only finishes, with no result set, so the caller sees the
     * screen as canceled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * grantResults follows the order of the permissions array, so index 0 is READ_CALENDAR and
     * index 1 is WRITE_CALENDAR. Calendars load only when both are granted, and a denial leaves
     * the list empty with no message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                viewModel.loadCalendars()
                        .bindToLifecycle(this)
                        .subscribe({ }, ::logError)
            }
        }
    }

    // Item binding for the rows of the calendar choice list
    object Bindings {
        /**
         * It is static so layout binding expressions can call it; each row inflates
         * calendar_choice with a CalendarChoice as its viewModel variable.
         */
        @JvmStatic
        fun itemBinding(): ItemBinding<CalendarChoice> =
                ItemBinding.of(BR.viewModel, R.layout.calendar_choice)
    }

    companion object
}
