/*
 * Shows the city picker and wires it to an injected presenter. The presenter is restored from the
 * arguments and its query cleared in onCreate, before any view exists. In onCreateView the binding
 * is built and a result callback is registered. When the presenter reports a pick, the host
 * activity finishes with RESULT_OK and the picked bundle as extras; the toolbar's back button
 * finishes it with no result.
 */
package com.ixtevik.android.tripplanner.cities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevik.android.tripplanner.core.DaggerFragment
import com.ixtevik.android.tripplanner.databinding.CityPickerBinding
import javax.inject.Inject
import rx.functions.Action1

class CityPickerFragment : DaggerFragment() {

  @Inject lateinit var viewModel: CityPickerPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments hold the launching intent's extras, for example the nearby location, and may be
    // null when the intent had no extras.
    viewModel.restoreState(arguments)
    viewModel.clearQuery()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = CityPickerBinding.inflate(inflater)
    binding.setViewModel(viewModel)
    binding.toolbar.setNavigationOnClickListener {
      val activity = activity
      activity?.finish()
    }
    // The callback is registered on every view creation, so a recreated view replaces it. The
    // chosen bundle is copied into a new result intent.
    viewModel.setResultCallback(object : Action1<Bundle> {
      override fun call(bundle: Bundle) {
        val activity = getActivity()
        // The callback can fire after the fragment is detached; with no activity the result is
        // dropped.
        if (activity != null) {
          activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
          activity.finish()
        }
      }
    })
    return binding.root
  }

  companion object Factory {
    fun newInstance(intent: Intent): CityPickerFragment {
      val fragment = CityPickerFragment()
      fragment.arguments = intent.extras
      return fragment
    }
  }

}
