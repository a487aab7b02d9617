/*
 * Shows a data-bound list of calendar preferences and loads it only after calendar permissions are
 * in place. onCreate injects the view model, binds it to the layout, then either asks for read and
 * write calendar access or loads the calendars at once. onRequestPermissionsResult loads them when
 * this activity's request comes back with both permissions granted. Both loads and the no-calendar
 * alert subscription go through bindToLifecycle, and the alert either opens this app's system
 * settings page or closes the screen.
 */
package elrilin.calendarselector

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import elrilin.calendarselector.databinding.CalendarListBinding
import elrilin.rxlifecyclecomponents.RxAppCompatActivity
import elrilin.rxlifecyclecomponents.bindToLifecycle

class CalendarPreferencesActivity : RxAppCompatActivity() {

    lateinit var viewModel: CalendarSelectorViewModel

    /**
     * Static helpers for data binding: one builds the binding for each row, the other paints an
     * ImageView with a filled circle.
     */
    object BindingAdapters {

        @JvmStatic
        fun createItemBinding(): ItemBinding<CalendarPreferenceViewModel> {
            // Each row is inflated from calendar_preference, with its CalendarPreferenceViewModel
            // set as the layout's viewModel variable.
            return ItemBinding.of(BR.viewModel, R.layout.calendar_preference)
        }

        @JvmStatic
        fun setCircleColor(v: ImageView, color: Int) {
            // A new oval drawable is made on each call, so each view gets its own drawable and
            // color.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(color)
            v.setImageDrawable(shape)
        }
    }

    /**
     * Compared in onRequestPermissionsResult to pick out the request this activity sent.
     */
    private val requestCode = 1
    private val CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CalendarListBinding>(this, R.layout.calendar_preferences)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Injection has to come before binding, because viewModel is lateinit and reading it
        // earlier throws.
        applicationContext.calendarPreferencesComponent().inject(this)
        binding.setViewModel(viewModel)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, CALENDAR_PERMISSIONS, requestCode)
        } else {
            // The emitted list is ignored here, and errors go to logError.
            viewModel.loadCalendars().bindToLifecycle<List<CalendarPreferenceViewModel>>(this)
                .subscribe({ }, ::logError)
        }
        // This alert subscription is set up on every creation, whatever the permission state.
        viewModel.onNoCalendar.bindToLifecycle(this).subscribe {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.no_calendar_was_found))
                .setPositiveButton(R.string.change) { _, _ ->
                    val intent = Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )

                    // FLAG_ACTIVITY_NEW_TASK starts the settings page in a separate task.
                    startActivity(intent)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    finish()
                }
                .create().show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are index-matched to CALENDAR_PERMISSIONS, so index 0 is read and index 1 is
        // write, and both must be granted before the load.
        if (requestCode == this.requestCode
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.loadCalendars().bindToLifecycle<List<CalendarPreferenceViewModel>>(this)
                .subscribe({ }, ::logError)
        }
    }

}
