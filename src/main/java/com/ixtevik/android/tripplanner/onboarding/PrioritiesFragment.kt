/*
 * Shows the onboarding priorities page. onCreate has the view model run its five sync calls once
 * per fragment creation, and onCreateView inflates the data-bound layout, hands it the same view
 * model and fills the title with the flavour name.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.DaggerFragment
import com.ixtevik.android.tripplanner.databinding.OnboardingPrioritiesBinding

class PrioritiesFragment : DaggerFragment() {
  /**
   * Must be assigned before onCreate runs, or the lateinit read throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: PrioritySliderViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.syncPriorityOne()
    viewModel.syncPriorityFour()
    viewModel.syncPriorityThree()
    viewModel.syncPriorityTwo()
    viewModel.syncPriorityFive()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = OnboardingPrioritiesBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    binding.titleView.text = getString(R.string.onboarding_priorities_subtitle, getString(R.string.flavor_name))

    return binding.root
  }
}
