/*
 * Shows the sources passed in the launching intent as a divided list, one row per source, with a
 * toolbar that closes the screen. createIntent packs the sources under sourcesKey. onCreate
 * injects the list view model, wires it and the row layout into the binding, then hands it the
 * unpacked sources.
 */
package com.ixtevik.android.tripplanner.creditsources

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.databinding.CreditSourceListBinding
import elrilin.tripkit.routing.Source

class DataProvidersActivity : BaseActivity() {
  companion object Launcher {
    val sourcesKey = "sources"

    fun createIntent(context: Context, sources: ArrayList<Source>): Intent {
      return Intent(context, DataProvidersActivity::class.java)
          .putParcelableArrayListExtra(sourcesKey, sources)
    }
  }

  val binding: CreditSourceListBinding by lazy {
    DataBindingUtil.setContentView<CreditSourceListBinding>(this,
        R.layout.data_providers)
  }

  lateinit var viewModel: DataProvidersListViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This has to run before binding.viewModel is set, because reading the lateinit viewModel
    // earlier throws.
    BaseApp.getComponent().dataProvidersInjector().inject(this)
    binding.toolbar.setNavigationOnClickListener { finish() }
    binding.viewModel = viewModel
    binding.adapter = me.tatarka.bindingcollectionadapter2.ItemBinding.of<DataProviderItemViewModel>(BR.viewModel, R.layout.data_provider)

    binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    val sources = intent.getParcelableArrayListExtra<Source>(Launcher.sourcesKey)
    // Throws if the activity was started without the sources extra, so start it through
    // createIntent.
    viewModel.setSources(sources!!)
  }
}
