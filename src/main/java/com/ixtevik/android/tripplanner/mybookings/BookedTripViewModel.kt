/*
 * Presents one booking confirmation to data-bound layouts. Status, purchase, provider, vehicle and
 * actions are read from booking.confirmation once, when the object is built, and the getters turn
 * them into labels, colours and visibility flags. Purchase dates are formatted through a
 * BookingDateRangeFormatter built from that same purchase. The trip list and loading flag are the
 * objects owned by BookedTripsViewModel, and toggleExpanded starts the trip load lazily.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.logError
import com.elrilin.android.tripkit.booking.BookingService
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import elrilin.common.RxPresenter

class BookedTripViewModel(private val resources: Resources,
                          private val bookingService: BookingService,
                          val booking: MyBookingsConfirmationResponse,
                          private val myBookingsObservers: MyBookingsObservers,
                          val bookedTripsViewModel: BookedTripsViewModel) : RxPresenter() {

    /**
     * Each trip group is inflated from mini_booked_trip, with itself set as the viewModel
     * variable.
     */
    val itemBinding: ItemBinding<TripGroupViewModel> = ItemBinding.of(BR.viewModel, R.layout.mini_booked_trip)
    /**
     * This is the same list instance as in bookedTripsViewModel, so items added there show up in
     * this view model's bindings.
     */
    val bookedTrips: ObservableList<TripGroupViewModel> = bookedTripsViewModel.bookedTrips

    //region Layout animation fields
    val tripsLoading: ObservableBoolean = bookedTripsViewModel.isLoading
    val expanded = ObservableBoolean()

    //endregion
    //region MyBooking fields
    private val status = booking.confirmation.status()
    private val purchase = booking.confirmation.purchase()
    private val provider = booking.confirmation.provider()
    private val vehicle = booking.confirmation.vehicle()
    private val actions = booking.confirmation.actions()
    private var purchaseFormatter = BookingDateRangeFormatter(purchase)
    val actionItems: ObservableList<BookingActionItem> = ObservableArrayList()

    init {
        // One BookingActionItem is made for each confirmation action, in the same order; the list
        // is filled only here.
        actionItems.addAll(actions.map { BookingActionItem(resources, bookingService, it, booking, myBookingsObservers) })
    }
    //endregion

    fun getStatusTitle(): String {
        return status.title()
    }

    fun getStatusSubtitle(): String? {
        return status.subtitle()
    }

    /**
     * Falls back to 0 when purchase, brand or colour is missing, so this getter never yields null.
     */
    val brandColor: Int?
        get() {
            val brand = purchase?.brand()
            val color = brand?.color()
            return if (purchase != null && brand != null && color != null) {
                color.color
            } else 0
        }

    val brandIcon: String?
        get() = purchase?.brand()?.remoteIcon()

    val hasValidityPeriod: Boolean
        get() = purchase?.validFrom() != 0L && purchase?.validFor() != 0L

    val priceVisibility: Boolean?
        get() = purchaseFormatter.spansDifferentDates()

    val purchaseLabel: String?
        get() = purchaseFormatter.getStartDay()

    val priceLabel: String?
        get() = purchaseFormatter.getEndDay()

    val durationLabel: String?
        get() = purchaseFormatter.getStartMonth()

    val validityLabel: String?
        get() = purchaseFormatter.getEndMonth()

    val formattedPrice: String
        get() = purchase?.currency() + purchase?.price()


    val productName: String?
        get() = purchase?.productName()

    fun hasBrandAndVehicle(): Boolean {
        // Gives false when provider is null, and in that case providerHeader stays empty.
        return provider?.run { vehicle != null } ?: false
    }

    val providerHeader: String
        get() = if (hasBrandAndVehicle()) {
            "${provider?.title()} ${provider?.subtitle()}"
        } else ""

    val providerImageUrl: String?
        get() = provider?.imageURL()

    val vehicleTitle: String?
        get() = vehicle?.title()

    val vehicleSubtitle: String?
        get() = vehicle?.subtitle()

    fun toggleExpanded() {
        // Flips on every call. A load starts only while the shared list is empty and no load is
        // running, so a second tap during loading sends no new request.
        expanded.set(!expanded.get())
        val tripUrls = booking.trips
        if (tripUrls != null && bookedTripsViewModel.bookedTrips.isEmpty()
                && !bookedTripsViewModel.isLoading.get()) {
            val args = Bundle().also {
                it.putStringArrayList("tripUrls", ArrayList<String>(tripUrls))
            }
            // The URLs reach bookedTripsViewModel through restoreArguments, under the key
            // tripUrls, before loadBookedTrips is subscribed.
            bookedTripsViewModel.restoreArguments(args)
            // The subscription stops when events() emits; success is ignored here, and errors go
            // to logError.
            bookedTripsViewModel.loadBookedTrips().takeUntil(events()).subscribe({}, ::logError)
        }
    }

    companion object {
        @JvmStatic
        fun getActionItemBinding(): ItemBinding<BookingActionItem> {
            return ItemBinding.of<BookingActionItem>(OnItemBindClass<BookingActionItem>().map(BookingActionItem::class.java, BR.viewModel, R.layout.action_view))
        }
    }
}
