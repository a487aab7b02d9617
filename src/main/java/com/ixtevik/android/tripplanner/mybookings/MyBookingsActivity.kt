/*
 * Shows the user's bookings as a data-bound list and turns view-model events into screens and
 * dialogs. On creation it injects the view model, inflates the layout, and binds both the view
 * model and the item-layout map to it. It then starts loading bookings and subscribes to several
 * view-model streams: confirmations, phone numbers, confirm requests, trip selections and
 * cached-data notices. Each subscription is tied to the activity lifecycle. A companion object
 * exposes static factories for a horizontal list layout and an item adapter.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity
import com.ixtevik.android.tripplanner.analytics.toIntent
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.coreutils.asUiObservable
import com.ixtevik.android.tripplanner.databinding.MyBookingsBaseBinding
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.util.logError
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.LayoutManagers
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import rx.android.schedulers.AndroidSchedulers
import elrilin.rxlifecyclecomponents.bindToLifeCycle
import elrilin.tripgo.analytics.TripOrigin
import javax.inject.Inject

class MyBookingsActivity : BaseActivity() {

    /**
     * Lazy, so the first read of binding inflates the layout and makes it the content view; that
     * read must come after super.onCreate.
     */
    private val bindingLazy = lazy { DataBindingUtil.setContentView<MyBookingsBaseBinding>(this, R.layout.my_bookings) }
    val binding: MyBookingsBaseBinding by bindingLazy

    /**
     * Filled by the injector call in onCreate; any earlier read throws because the property is
     * lateinit.
     */
    @Inject
    internal lateinit var viewModel: MyBookingsViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before binding.viewModel is set below, or the lateinit viewModel is still
        // unset.
        BaseApp.getComponent().myBookingsInjector().inject(this)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Formats the empty-state text with the flavor name as its argument.
        binding.emptyText.text = getString(R.string.bookings_made_with_flavor_will_appear_here_dot, getString(R.string.flavor_name))
        binding.planTripButton.setOnClickListener {
            startActivity(MainActivity.createIntent(this))
            // Finishing after the launch keeps this screen off the back stack.
            finish()
        }

        binding.viewModel = viewModel
        // adapter is a property initializer, so it is already built when onCreate runs here.
        binding.itemModel = adapter

        // Emitted items are ignored; the layout reads state through the bound view model, and
        // errors are only logged.
        viewModel.loadBookings()
                .bindToLifeCycle(this)
                .subscribe({}, { logError(it) })

        // Each emitted confirmation opens the QR code viewer for it.
        viewModel.filter.bookingConfirmationSubject
                .asUiObservable()
                .bindToLifeCycle(this)
                .subscribe({ startActivity(QrCodeViewerActivity.createIntent(this, it, null)) }, { logError(it) })

        // Each value is parsed as a URI for ACTION_DIAL, which opens the dialer with it filled in
        // rather than placing a call.
        viewModel.filter.messageSubject
                .asUiObservable()
                .bindToLifeCycle(this)
                .subscribe({ startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(it))) }, { logError(it) })


        // Each emission is destructured into a message and a callback; the callback runs only when
        // OK is pressed.
        viewModel.filter.confirmDialogSubject
                .asUiObservable()
                .bindToLifeCycle(this)
                .subscribe({ (message, action) ->
                    val alertDialog = AlertDialog.Builder(this)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok) { dialog, _ ->
                                action()
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .create()
                    alertDialog.show()
                }, { logError(it) })

        // Each selected trip becomes an intent built from a booking origin carrying its uuid.
        viewModel.tripSelections
                .asUiObservable()
                .map { TripOrigin.BookingOrigin(it.uuid()).toIntent(this@MyBookingsActivity) }
                .bindToLifeCycle(this)
                .subscribe { startActivity(it) }

        // Each emission shows a dialog warning that the bookings shown may be cached copies.
        viewModel.informCachedVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .bindToLifeCycle(this)
                .subscribe({
                    val alert = AlertDialog.Builder(this)
                            .setTitle(R.string.bookings_may_be_outdated)
                            .setMessage(R.string.please_be_advised_that_you_are_viewing_cached_copies_of_your_bookings)
                            .setPositiveButton(R.string.ok, null)
                            .create()
                    alert.show()
                }, { logError(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls emit on the view model after the base class has finished its own teardown.
        viewModel.emit()
    }

    // Layouts for booked trips, the fetcher row and section headers
    private val adapter = ItemBinding.of<Any>(
            OnItemBindClass<Any>()
                    .map(BookedTripViewModel::class.java, BR.viewModel, R.layout.my_booking)
                    .map(MyBookingsViewModel2::class.java, BR.viewModel, R.layout.my_bookings_fetcher)
                    .map(String::class.java, BR.title, R.layout.my_bookings_section))

    companion object {

        // Horizontal, non-reversed linear layout; @JvmStatic lets layouts and Java call it without
        // the companion instance.
        @JvmStatic
        fun createLinearLayoutManager(): LayoutManagers.LayoutManagerFactory = LayoutManagers.linear(LinearLayoutManager.HORIZONTAL, false)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> newAdapter(): BindingRecyclerViewAdapter<T> {
            // Returns a ViewGroupItemBinder typed as an adapter of the requested item type; the
            // suppression covers that unchecked generic cast.
            return ViewGroupItemBinder<T>() as BindingRecyclerViewAdapter<T>
        }
    }
}
