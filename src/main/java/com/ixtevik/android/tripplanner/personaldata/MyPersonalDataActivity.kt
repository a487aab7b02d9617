/*
 * Screen for the user's shared personal data. It binds an injected view model to the layout and
 * turns the privacy-policy phrase inside the notice into a link. It relays each view-model stream
 * to the screen that stream opens: calendar preferences, app settings, the city picker, transport
 * modes or a bug report. Each subscription is tied to the activity lifecycle. A city chosen in the
 * picker comes back through onActivityResult to the view model, and onDestroy clears the view
 * model.
 */
package com.ixtevik.android.tripplanner.personaldata

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.core.DaggerActivity
import com.ixtevik.android.tripplanner.coreutils.viewAppDetailsSettingsIntent
import com.ixtevik.android.tripplanner.databinding.PersonalDataBindingBase
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity
import com.elrilin.android.common.model.Location
import com.trello.rxlifecycle.LifecycleProvider
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import elrilin.calendarselector.CalendarPreferencesActivity
import elrilin.rxlifecyclecomponents.ActivityLifecycleEvent
import elrilin.rxlifecyclecomponents.bindToLifecycle
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.ReportBug

class MyPersonalDataActivity: DaggerActivity() {

  @Inject lateinit var viewModel: PersonalDataViewModel
  @Inject lateinit var errorLogger: ErrorListener
  @Inject lateinit var reportBug: ReportBug

  /**
   * Matched in onActivityResult to recognise the city picker's result.
   */
  val cityRequestCode = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = DataBindingUtil.setContentView<PersonalDataBindingBase>(this, R.layout.my_personal_data)
    binding.setPersonalData(viewModel)
    binding.toolbar.setNavigationOnClickListener {
      finish()
    }

    val privacyText = getString(R.string.privacy_policy)
    // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
    binding.privacyNotice.movementMethod = LinkMovementMethod.getInstance()
    binding.privacyNotice.setText(
        SpannableString(getString(R.string.read_to_learn_more_about_each_data_you_shared_comma_such_as_how_to_turn_sharing_on_or_off_later_dot_data_will_be_used_according_to_tripgo_quote_s_privacy_policy_dot, privacyText))
            .apply {
              val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                  startActivity(Intent(Intent.ACTION_VIEW)
                      .setData(Uri.parse("https://tripplanner.example/en/privacy-policy/")))
                }
              }

              // The span runs from the first occurrence of privacyText to its end, so only that
              // phrase is clickable. For example, a phrase of length 14 found at index 40 spans 40
              // to 54.
              setSpan(clickSpan,
                  indexOf(privacyText),
                  indexOf(privacyText) + privacyText.length,
                  Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            })

    // The cast lets bindToLifecycle end the subscriptions below along with this activity's
    // lifecycle.
    val lifecycleProvider = this@MyPersonalDataActivity as LifecycleProvider<ActivityLifecycleEvent>
    viewModel.helpClicks.observeTaps()
        .bindToLifecycle(lifecycleProvider)
        .subscribe {
          startActivity(Intent(this, CalendarPreferencesActivity::class.java))
        }

    // Unlike the other streams, this one routes errors to errorLogger, with FunctionAction
    // adapting the function reference to an Action1.
    viewModel.calendarInfoClicks.observeTaps()
        .bindToLifecycle(lifecycleProvider)
        .subscribe(
            Action1<Unit> { startActivity(viewAppDetailsSettingsIntent()) },
            FunctionAction(errorLogger::onError))

    viewModel.refreshRelay.asObservable()
        .bindToLifecycle(lifecycleProvider)
        .subscribe {
          startActivityForResult(CityPickerActivity.createIntent(this, null), cityRequestCode)
        }

    // Each emission is observed on the main thread before the transport-mode screen is started
    // with the emitted value.
    viewModel.openTransportModes.asObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .bindToLifecycle(lifecycleProvider)
        .subscribe {
          startActivity(TransportModeSelectorActivity.newIntent(this, it))
        }

    viewModel.screenEvents
        .bindToLifecycle(lifecycleProvider)
        .subscribe {
          reportBug.report(this, it)
        }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result from the city picker is handled, so a cancelled pick leaves the view model
    // unchanged.
    if (requestCode == cityRequestCode  && resultCode == Activity.RESULT_OK) {
      // The picker must return a Location under "city"; a missing intent or extra throws.
      val location = data!!.getParcelableExtra<Location>("city")
      viewModel.publishLocation(location!!)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    viewModel.clear()
  }
}
