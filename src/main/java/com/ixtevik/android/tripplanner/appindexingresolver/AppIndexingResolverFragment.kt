/*
 * Hosts the screen that turns an incoming link into a navigation target. It injects its view
 * model, binds it to the layout, then starts resolving the host activity's intent. The view model
 * reports the outcome through separate relays, and each relay subscription here opens the matching
 * screen and finishes the host activity. All subscriptions stop when the view is destroyed, and a
 * failed resolution is logged, shown as a toast and also ends the activity.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.analytics.toIntent
import com.ixtevik.android.tripplanner.databinding.UrlResolverBinding
import com.ixtevik.android.tripplanner.fragment.BaseFragment
import com.ixtevik.android.tripplanner.main.MainActivity
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import elrilin.tripgo.analytics.TripOrigin
import elrilin.tripgo.analytics.TripRequest
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.ReportBug

class AppIndexingResolverFragment : BaseFragment() {

    lateinit var viewModel: AppIndexingResolverViewModel
    lateinit var errorLogger: ErrorListener
    lateinit var reportBug: ReportBug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView, because the lateinit fields are read
        // there and would throw if still unset.
        BaseApp.getComponent().appIndexingResolverFragmentSubcomponent().inject(this)
    }

    override fun onDestroy() {
        viewModel.emit()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = UrlResolverBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.toolbar.inflateMenu(R.menu.app_indexing_resolver)
        // The listener returns true for every menu item, so each click is consumed, but only the
        // report item does any work.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.reportProblem) {
                // The bug report is a screenshot plus the decoded link, and it is sent once both
                // are ready unless the view is destroyed first.
                viewModel.prepareBugReport(activity!!)
                    .takeUntil(subjects.viewDestroyed())
                    .subscribe(
                        { reportBug.report(activity!!, it) },
                        { t -> errorLogger.onFatalError(t) }
                    )
            }
            true
        }

        val activity = activity!!
        val intent = activity.getIntent()

        // Retry does not run resolution again; it only closes the host activity.
        viewModel.retrySignal
            .takeUntil(subjects.viewDestroyed())
            .subscribe(
                { activity.finish() },
                { t -> errorLogger.onFatalError(t) }
            )

        // Each navigation signal below follows the same pattern: start the target screen, then
        // finish the host so pressing back does not return to this resolver.
        viewModel.openMainSignal
            .takeUntil(subjects.viewDestroyed())
            .subscribe(
                { startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                },
                { t -> errorLogger.onFatalError(t) }
            )

        viewModel.timetableSignal
            .takeUntil(subjects.viewDestroyed())
            .subscribe(
                { stop ->
                    startActivity(ViewTimetableActivity.createStopIntent(activity, stop))
                    activity.finish()
                },
                { t -> errorLogger.onFatalError(t)}
            )

        viewModel.tripGroupSignal
            .takeUntil(subjects.viewDestroyed())
            .subscribe(
                { tripGroup ->
                    val intent = TripOrigin.ExternalOrigin(tripGroup.uuid()).toIntent(activity)
                    startActivity(intent)
                    activity.finish()
                },
                { t -> errorLogger.onFatalError(t) }
            )

        viewModel.querySignal
            .takeUntil(subjects.viewDestroyed())
            .subscribe(
                { query ->
                    startActivity(TripRequest.ExternalTripRequest(query).toIntent(activity))
                    activity.finish()
                },
                { t -> errorLogger.onFatalError(t) }
            )

        // The success callback is empty because results arrive through the relays above, so this
        // subscription only drives the work and handles failure. If nothing is emitted within 40
        // seconds, the timeout raises an error that reaches the error callback.
        viewModel.resolveIntent(intent)
            .timeout(40L, TimeUnit.SECONDS, Schedulers.newThread())
            .takeUntil(subjects.viewDestroyed())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { },
                { error -> errorLogger.onFatalError(error)
                    // The error is observed on the main thread, so the toast and finish run there,
                    // after the view model's own doOnError has already switched the screen to its
                    // error state.
                    Toast.makeText(activity, getString(R.string.failed_to_resolve_link), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            )

        return binding.root
    }
}
