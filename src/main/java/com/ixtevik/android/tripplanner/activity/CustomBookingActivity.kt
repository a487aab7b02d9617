/*
 * Extends the booking screen so that Dagger fills three injected fields once it is created.
 */
package com.ixtevik.android.tripplanner.activity

import android.os.Bundle
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.feedback.FeedbackContext
import com.elrilin.android.tripkit.booking.ui.activity.BookingActivity
import javax.inject.Inject
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.errors.ErrorListener

class CustomBookingActivity : BookingActivity(){

    @field:Inject
    lateinit var feedbackPresenter: FeedbackContext

    @field:Inject
    lateinit var reportBug: ReportBug

    @field:Inject
    lateinit var errorListener: ErrorListener

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so the lateinit fields are still unset while the
        // base onCreate runs, and reading them there throws.
        BaseApp.getComponent().customBookingActivityInjector().inject(this)
    }
}
