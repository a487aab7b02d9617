/*
 * Backs a booking-confirmation screen. bind copies a Booking's confirmation into observable fields
 * for data binding, shows the provider and vehicle summary, reports the purchase, and turns the
 * confirmation actions into cancel-button and action-button state. Clicks come back through
 * onActionClicked, which emits either a dial Intent on the call stream or the confirmation on the
 * QR-code stream. cancelBooking instead requests the booking form at each cancel action's internal
 * URL. bind must run before either click handler because booking and confirmationAction are
 * lateinit.
 */
package com.ixtevik.android.tripplanner.quickbooking

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.elrilin.android.common.model.Booking
import com.elrilin.android.common.model.BookingConfirmation
import com.elrilin.android.common.model.BookingConfirmationAction
import com.elrilin.android.tripkit.booking.BookingService
import org.apache.commons.collections4.CollectionUtils
import rx.Observable
import rx.subjects.PublishSubject

open class QuickBookingViewModel : AutoClearer {
  private val showSummary: ObservableBoolean
  private val showCancel: ObservableBoolean
  private val showAction: ObservableBoolean
  private val cancelTitle: ObservableField<String>
  private val actionTitle: ObservableField<String>
  private val statusTitle: ObservableField<String>
  private val statusSubtitle: ObservableField<String>
  private val providerTitle: ObservableField<String>
  private val providerSubtitle: ObservableField<String>
  private val providerImageUrl: ObservableField<String>
  private val vehicleTitle: ObservableField<String>
  private val vehicleSubtitle: ObservableField<String>
  private val vehicleImageUrl: ObservableField<String>
  /**
   * PublishSubject does not replay, so confirmations emitted before anyone subscribes are lost;
   * the same holds for onCall.
   */
  private val onQRCode: PublishSubject<BookingConfirmation>
  /**
   * Emits dial Intents built from CALL actions; nothing in this class starts them.
   */
  private val onCall: PublishSubject<Intent>
  private val bookingService: BookingService
  private val confirmationPurchaseTracker: BookingPurchaseTracker
  /**
   * Assigned only by bind; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var booking: Booking
  /**
   * Set only when bind meets a CALL or QRCODE action, so it stays unset, and
   * performConfirmationAction throws, for a confirmation without one.
   */
  private lateinit var confirmationAction: BookingConfirmationAction

  constructor(
    bookingService: BookingService, confirmationPurchaseTracker: BookingPurchaseTracker
  ) {
    // Every flag starts false and every text field starts null until bind fills them.
    this.showSummary = ObservableBoolean(false)
    this.showCancel = ObservableBoolean(false)
    this.showAction = ObservableBoolean(false)
    this.cancelTitle = ObservableField()
    this.actionTitle = ObservableField()
    this.statusTitle = ObservableField()
    this.statusSubtitle = ObservableField()
    this.providerTitle = ObservableField()
    this.providerSubtitle = ObservableField()
    this.providerImageUrl = ObservableField()
    this.vehicleTitle = ObservableField()
    this.vehicleSubtitle = ObservableField()
    this.vehicleImageUrl = ObservableField()
    this.onQRCode = PublishSubject.create()
    this.onCall = PublishSubject.create()
    this.bookingService = bookingService
    this.confirmationPurchaseTracker = confirmationPurchaseTracker
  }

  fun getShowSummary(): ObservableBoolean {
    return showSummary
  }

  fun getShowCancel(): ObservableBoolean {
    return showCancel
  }

  fun getShowAction(): ObservableBoolean {
    return showAction
  }

  fun getCancelTitle(): ObservableField<String> {
    return cancelTitle
  }

  fun getActionTitle(): ObservableField<String> {
    return actionTitle
  }

  fun getStatusTitle(): ObservableField<String> {
    return statusTitle
  }

  fun getStatusSubtitle(): ObservableField<String> {
    return statusSubtitle
  }

  fun getProviderTitle(): ObservableField<String> {
    return providerTitle
  }

  fun getProviderSubtitle(): ObservableField<String> {
    return providerSubtitle
  }

  fun getProviderImageUrl(): ObservableField<String> {
    return providerImageUrl
  }

  fun getVehicleTitle(): ObservableField<String> {
    return vehicleTitle
  }

  fun getVehicleSubtitle(): ObservableField<String> {
    return vehicleSubtitle
  }

  fun getVehicleImageUrl(): ObservableField<String> {
    return vehicleImageUrl
  }

  /**
   * bind may be called again with another booking. The flags are reset on every call, but text
   * fields and confirmationAction keep their old values when the new confirmation lacks a status,
   * a summary or a matching action.
   */
  open fun bind(booking: Booking) {
    this.booking = booking
    val confirmation = booking.confirmation
    // A booking without a confirmation fails here with IllegalArgumentException.
    require(confirmation != null)
    if (confirmation.status() != null) {
      this.statusTitle.set(confirmation.status().title())
      this.statusSubtitle.set(confirmation.status().subtitle())
    }

    // Provider and vehicle details are shown only when both are present.
    if (booking.confirmation!!.provider() != null) {
      if (booking.confirmation!!.vehicle() != null) {
        this.showSummary.set(true)
        this.providerTitle.set(booking.confirmation!!.provider()!!.title())
        this.providerSubtitle.set(booking.confirmation!!.provider()!!.subtitle())
        this.providerImageUrl.set(booking.confirmation!!.provider()!!.imageURL())
        this.vehicleTitle.set(booking.confirmation!!.vehicle()!!.title())
        this.vehicleSubtitle.set(booking.confirmation!!.vehicle()!!.subtitle())
        this.vehicleImageUrl.set(booking.confirmation!!.vehicle()!!.imageURL())
        // The purchase is reported only when the summary is shown; the tracker skips repeated ids,
        // so rebinding the same booking reports it once.
        this.confirmationPurchaseTracker.trackPurchase(booking.confirmation!!.purchase())
      } else {
        this.showSummary.set(false)
      }
    } else {
      this.showSummary.set(false)
    }

    // Both buttons are reset before the loop because handleAction only ever sets them to true.
    this.showCancel.set(false)
    this.showAction.set(false)
    val actions = booking.confirmation!!.actions()
    // isNotEmpty treats null as empty, so a confirmation without actions leaves both buttons
    // hidden.
    if (CollectionUtils.isNotEmpty(actions)) {
      // Order matters: when several CALL or QRCODE actions exist, the last one sets both the
      // button title and the action that is performed.
      for (action in actions) {
        this.handleAction(action)
      }
    }
  }

  open fun observeCall(): Observable<Intent> {
    // This goes through autoClear; observeQRCode does not.
    return this.onCall.asObservable().autoClear()
  }

  /**
   * Types are compared as exact strings, so any other type, including null, changes nothing. A
   * CANCEL action touches only the cancel button.
   */
  fun handleAction(action: BookingConfirmationAction) {
    if ("CANCEL" == action.type()) {
      this.showCancel.set(true)
      this.cancelTitle.set(action.title())
    }

    if ("CALL" == action.type() || "QRCODE" == action.type()) {
      this.confirmationAction = action
      this.showAction.set(true)
      this.actionTitle.set(action.title())
    }
  }

  /**
   * The CALL branch parses externalURL into the data Uri of an ACTION_DIAL Intent, which opens the
   * dialer with the number filled in instead of placing the call.
   */
  fun performConfirmationAction() {
    val confirmation = booking.confirmation
    if (confirmationAction.type() == "CALL") {
      val uri = Uri.parse(confirmationAction.externalURL())
      val dialIntent = Intent("android.intent.action.DIAL", uri)
      onCall.onNext(dialIntent)
    } else if (confirmationAction.type() == "QRCODE") {
      // The confirmation comes from the bound booking, not from the action.
      onQRCode.onNext(confirmation)
    }
  }

  fun observeQRCode(): Observable<BookingConfirmation> {
    return this.onQRCode.asObservable()
  }

  /**
   * Fires one request for each CANCEL action that has an internalURL; no UI state changes here.
   */
  fun cancelBooking(v: View) {
    val confirmation = booking.confirmation
    val actions = confirmation!!.actions()
    if (actions != null && CollectionUtils.isNotEmpty(actions)) {
      for (action in actions) {
        if ("CANCEL" == action.type() && action.internalURL() != null) {
          // toCompletable discards the returned form, so only the outcome is observed: NoOpAction
          // on success and ErrorLogger on error.
          bookingService.getBookingForm(action.internalURL()).toCompletable().subscribe(
            NoOpAction, ErrorLogger
          )
        }
      }
    }
  }

  /**
   * Click handler for the action button; it needs the same prior bind as
   * performConfirmationAction.
   */
  fun onActionClicked(v: View) {
    performConfirmationAction()
  }
}
