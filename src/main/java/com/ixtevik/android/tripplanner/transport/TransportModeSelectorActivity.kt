/*
 * Shows a region's transport modes as a data-bound list of TransportModeViewModel items, driven by
 * an injected RegionSearchViewModel. onCreate injects the dependencies, binds the view model and
 * seeds its search query with the region name from the intent. It then subscribes to the view
 * model's streams: completions open the city picker, mode selections open the mode details screen,
 * and a menu item reports a problem with a screenshot. A picked city is fed back through the
 * location relay, and a DESTROY lifecycle event releases the view model's items.
 */
package com.ixtevik.android.tripplanner.transport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.TransportModeDetailsActivity
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.databinding.ToolbarBindingBase
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Region
import javax.inject.Inject
import rx.functions.Func1
import elrilin.rxlifecyclecomponents.ActivityLifecycleEvent
import elrilin.rxlifecyclecomponents.bind
import elrilin.tripgo.factory.ReportBug

class TransportModeSelectorActivity : BaseActivity() {

  companion object IntentFactory {
    fun newIntent(context: Context, region: Region): Intent {
      return Intent(context, TransportModeSelectorActivity::class.java)
          .putExtra("regionName", region.name)
    }
  }

  @Inject lateinit var viewModel: RegionSearchViewModel
  @Inject lateinit var reportBug: ReportBug

  /**
   * The layout is inflated and set as content view on first access, which in onCreate comes after
   * injection.
   */
  val binding by lazy {
    DataBindingUtil.setContentView(
        this, R.layout.transport_mode_selector2) as ToolbarBindingBase
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This must run before the view model is used below, because reading a lateinit field before
    // injection throws.
    BaseApp.getComponent().transportModeComponent().injectSelector(this)

    binding.setPresenter(me.tatarka.bindingcollectionadapter2.ItemBinding.of<TransportModeViewModel>(BR.viewModel, R.layout.transport_mode_item))
    binding.setTransportModel(viewModel)
    binding.toolbar.setNavigationOnClickListener { finish() }

    binding.toolbar.inflateMenu(R.menu.transport_mode_selector)
    binding.toolbar.setOnMenuItemClickListener { menuItem ->
      when (menuItem.itemId) {
        R.id.reportProblem -> {
          // Each tap starts a new subscription, and every emitted problem is passed to reportBug
          // with this activity.
          viewModel.observeProblemWithScreenshot(this)
              .bind(this)
              .subscribe { problem -> reportBug.report(this, problem) }
        }
      }

      // Returning true marks every menu click as handled, even for ids other than reportProblem.
      true
    }

    // This is null when the intent lacks the extra, and that null is passed to the query relay as
    // it is.
    val regionName = intent.getStringExtra("regionName")
    viewModel.searchQueryRelay.call(regionName)
    viewModel.loadRegionItems()
        .bind(this)
        .subscribe()

    viewModel.completions
        .bind(this)
        .subscribe { startCityPicker() }

    viewModel.modeRegions
        .bind(this)
        .map { createModeIntent(it) }
        .subscribe { showModeDetails(it) }

    lifecycleEvents()
        .filter(IsDestroyEvent)
        .subscribe { releaseOnDestroy(it) }
  }

  private object IsDestroyEvent : Func1<ActivityLifecycleEvent, Boolean> {
    override fun call(it: ActivityLifecycleEvent?): Boolean {
      return it == ActivityLifecycleEvent.DESTROY
    }
  }

  internal fun releaseOnDestroy(event: ActivityLifecycleEvent?) {
    viewModel.releaseItems()
  }

  internal fun createModeIntent(
      it: ViewModeDetailsEventData): Intent {
    return TransportModeDetailsActivity.createIntent(
        this,
        it.region,
        it.mode.id)
  }

  internal fun showModeDetails(intent: Intent?) {
    startActivity(intent)
  }

  //region City picker

  internal fun startCityPicker() {
    startActivityForResult(CityPickerActivity.createIntent(this, null), 1001)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      // With RESULT_OK, data!! throws if no intent came back; a missing city extra reaches the
      // relay as null.
      val city = data!!.getParcelableExtra<Location>("city")
      viewModel.locationRelay.call(city)
    }
  }

  //endregion

}
