package com.ixtevik.android.tripplanner.mybookings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.transition.TransitionManager

/**
 * Adds a rebind callback to every [ViewDataBinding] whose root view is a [ViewGroup],
 * handing that root to [TransitionManager] before it is rebound.
 *
 * @param T The data type to bind to this layout
 */
class ViewGroupItemBinder<T> : me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<T>() {

    /**
     * Always returns true, so the rebind is never cancelled.
     */
    private val rebindCallback: OnRebindCallback<ViewDataBinding> = object : OnRebindCallback<ViewDataBinding>() {
        override fun onPreBind(binding: ViewDataBinding): Boolean {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            return true
        }
    }

    override fun onCreateBinding(
            inflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup): ViewDataBinding {
        val binding = super.onCreateBinding(inflater, layoutId, viewGroup)
        // The ViewGroup cast in onPreBind depends on this check.
        if (binding.root is ViewGroup) {
            binding.addOnRebindCallback(rebindCallback)
        }

        return binding
    }
}
