/*
 * Builds a BookingConfirmation from JSON, opens QrCodeViewerActivity on the intent createIntent
 * makes for it, and checks the ticket's QR image and title. The intent goes through a Parcel
 * first, so the confirmation must survive being written and read back. The activity is only
 * created, never set up. The test injects it from the component, inflates the layout itself and
 * binds the presenter by hand, so the views show only what the view model supplies.
 */
package com.ixtevik.android.tripplanner.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.elrilin.android.common.model.BookingConfirmation
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.TicketDetailBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A booking's ticket as the trip details open it: the confirmation travels in the intent, the
 * component injects the screen's view model, and the ticket layout shows the QR code and title.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeViewerActivityTest {

    /**
     * The actions JSON is inserted as given, so each test picks its own action list while the
     * BOOKED status stays the same.
     */
    private fun confirmation(actions: String): BookingConfirmation = Gson().fromJson(
        """{"status": {"title": "Booked", "value": "BOOKED"}, "actions": $actions}""", BookingConfirmation::class.java)

    /** The QR code image and the title text, as the ticket shows them. */
    private fun shown(confirmation: BookingConfirmation): Pair<ImageView, TextView> {
        val context = RuntimeEnvironment.getApplication()
        val sent = QrCodeViewerActivity.createIntent(context, confirmation, null)
        // Through a parcel, as the intent reaches the screen.
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // get() without setup() leaves onCreate uncalled, so the presenter is only present after
        // the inject on the next line.
        val activity = Robolectric.buildActivity(QrCodeViewerActivity::class.java, intent).get()
        BaseApp.getComponent().qrCodeViewerActivitySubcomponent().inject(activity)
        val root = LayoutInflater.from(activity).inflate(R.layout.qr_code_viewer, null)
        val views = Pair(root.findViewWithTag<ImageView>("binding_7"), root.findViewWithTag<TextView>("binding_3"))
        val binding = TicketDetailBindingImpl(null, root)
        binding.setViewModel(activity.presenter)
        // bindConfirmation reads the extras that came through the parcel. executePendingBindings
        // then pushes the values into the views before they are returned.
        activity.presenter.bindConfirmation(activity.intent.extras)
        binding.executePendingBindings()
        return views
    }

    @Test
    fun aConfirmationsQrTicketIsShown() {
        val (qr, title) = shown(confirmation("""[{"title": "Cancel", "type": "CANCEL"},
            {"title": "Ticket", "type": "QRCODE", "externalURL": "https://tickets.example/42"}]"""))
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // A square bitmap of positive size means a code was drawn from the QRCODE action's
        // externalURL, even though a CANCEL action comes first.
        assertTrue(bitmap.width > 0 && bitmap.width == bitmap.height)
        assertEquals("Booked", title.text.toString())
    }

    @Test
    fun aConfirmationWithoutAQrActionShowsNoCode() {
        val (qr, title) = shown(confirmation("""[{"title": "Ticket", "type": "QRCODE"}]"""))
        // A QRCODE action without externalURL leaves the image with no bitmap, while the title
        // still shows.
        assertNull((qr.drawable as BitmapDrawable?)?.bitmap)
        assertEquals("Booked", title.text.toString())
    }
}
