/*
 * Shows the fixed list of SMS bus alerts through data binding and turns a tap on an item into an
 * SMS intent. Dagger fills the lateinit viewModel, which is then bound to the layout. The view
 * model's merged selection stream is observed on the main thread, and each emitted title goes to
 * IntentUtils.createSmsIntent together with a fixed phone number.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.databinding.SmsBusAlertsBinding
import com.elrilin.android.common.util.IntentUtils
import rx.android.schedulers.AndroidSchedulers
import elrilin.rxlifecyclecomponents.bind

class SmsBusAlertActivity : BaseActivity() {

    lateinit var viewModel: SmsBusAlertViewModel

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerSmsBusAlertComponent.builder()
            .module(BaseApp.getComponent())
            .build()
            .inject(this)

        val binding = DataBindingUtil.setContentView<SmsBusAlertsBinding>(this, R.layout.activity_sms_bus_alert)
        binding.setSmsBusAlerts(viewModel)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // bind(this) ties the subscription to this activity.
        viewModel.onItemSelected
            .observeOn(AndroidSchedulers.mainThread())
            .bind(this)
            .subscribe {
                startActivity(IntentUtils.createSmsIntent("+61 491 570 006", it))
            }
    }
}
