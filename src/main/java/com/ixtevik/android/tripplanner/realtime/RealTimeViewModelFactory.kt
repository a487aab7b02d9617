/*
 * Supplies RealTimeViewModel to a ViewModelProvider from an injected provider.
 */
package com.ixtevik.android.tripplanner.realtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class RealTimeViewModelFactory(private val realTimeChoreographerVMProvider: Provider<RealTimeViewModel>) :
  ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass == RealTimeViewModel::class.java) {
      @Suppress("UNCHECKED_CAST")
      return realTimeChoreographerVMProvider.get() as T
    }
    // Any other ViewModel class is rejected, so this factory serves only RealTimeViewModel.
    throw UnsupportedOperationException()
  }
}
