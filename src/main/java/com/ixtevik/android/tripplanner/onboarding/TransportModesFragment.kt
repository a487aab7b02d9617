/*
 * Shows the onboarding transport-mode picker. The view model loads modes in onCreate and is
 * cleared in onDestroy, so its data follows the fragment's lifetime rather than its view's.
 * onCreateView binds the view model, an item binding and a flexbox layout manager to the layout,
 * then sets the subtitle.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.DaggerFragment
import com.ixtevik.android.tripplanner.databinding.OnboardingModesBinding
import com.google.android.flexbox.FlexboxLayoutManager

class TransportModesFragment : DaggerFragment() {
  /**
   * Must be set before onCreate, which calls into it first.
   */
  lateinit var viewModel: OnboardingViewModel2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.loadTransportModes()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = OnboardingModesBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    // Each TransportModeItem is bound to the viewModel variable of the onboarding_transport_mode
    // row layout.
    binding.setAdapter(me.tatarka.bindingcollectionadapter2.ItemBinding.of<TransportModeItem>(BR.viewModel, R.layout.onboarding_transport_mode))
    binding.setLayoutManager(FlexboxLayoutManager(activity).apply {
      setFlexDirection(0)
      setJustifyContent(0)
    })
    binding.modesList.itemAnimator = FadeScaleItemAnimator()
    binding.subtitleView.text = getString(R.string.onboarding_transport_modes_subtitle, getText(R.string.flavor_name))

    return binding.root
  }

  override fun onDestroy() {
    viewModel.clear()
    super.onDestroy()
  }
}
