/*
 * Inflates the settings layout through data binding and sets up its toolbar with the developer
 * options view model. The view model is cleared when the view is destroyed, so each new view
 * starts from a fresh state.
 */
package com.ixtevik.android.tripplanner.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.ToolbarBinding
import dagger.android.support.DaggerFragment

class SettingsParentFragment : DaggerFragment() {

    lateinit var viewModel: DeveloperOptionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<ToolbarBinding>(
            inflater, R.layout.settings_parent, container, false
        )
        // Lets LiveData-backed bindings in the layout update only while this fragment's lifecycle
        // is active.
        dataBinding.lifecycleOwner = this
        dataBinding.toolbar.setUpDeveloperOptions(
            activity!!, viewModel
        )
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
    }
}
