package com.ixtevik.android.tripplanner.smsbusalerts

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrilin.android.common.util.IntentUtils
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.AlertsListBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** The SMS bus alerts screen: a tap on a route opens the SMS app with that route's code. */
@RunWith(RobolectricTestRunner::class)
class SmsBusAlertsTest {

    @Test
    fun theListedRoutesAreSentAsTheSmsBody() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = SmsBusAlertViewModel(context.resources)
        val binding = AlertsListBinding(null, LayoutInflater.from(context).inflate(R.layout.activity_sms_bus_alert, null))
        binding.setSmsBusAlerts(viewModel)
        binding.executePendingBindings()

        val list = (binding.root as ViewGroup).getChildAt(0) as RecyclerView
        assertEquals("the three routes with alerts are listed", 3, list.adapter!!.itemCount)
        assertEquals(listOf("B993", "B994", "B998"), viewModel.items.get()!!.map { it.title.get() })

        val sent = mutableListOf<Intent>()
        viewModel.onItemSelected.subscribe { sent.add(IntentUtils.createSmsIntent("+61 491 570 006", it)) }
        viewModel.items.get()!![1].select()

        val sms = sent.single()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+61 491 570 006", sms.data.toString())
        assertEquals("B994", sms.getStringExtra("sms_body"))
    }
}
