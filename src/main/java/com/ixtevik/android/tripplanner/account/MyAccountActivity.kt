/*
 * Shows the account screen by binding the my_account layout to an injected view model. The toolbar
 * closes the screen, and the buttons start sign-in, sign-up and log-out on that model. Each stream
 * is bound to the activity lifecycle, and the user token is checked on creation.
 */
package com.ixtevik.android.tripplanner.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.AbstractLoginFormBinding
import com.ixtevik.android.tripplanner.util.logError
import elrilin.rxlifecyclecomponents.RxAppCompatActivity
import elrilin.rxlifecyclecomponents.bindLifecycle

class MyAccountActivity : RxAppCompatActivity() {
  lateinit var viewModel: AccountViewModel
  /**
   * Lazy, so the content view is set on first access, which happens inside onCreate after
   * super.onCreate.
   */
  val binding by lazy { DataBindingUtil.setContentView<AbstractLoginFormBinding>(this, R.layout.my_account) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before viewModel is read below, because reading a lateinit field before it is
    // injected throws.
    BaseApp.getComponent().myAccountInjector().inject(this)

    binding.toolbar.setNavigationOnClickListener { finish() }
    binding.viewModel = viewModel

    // Each click starts a new subscription, and its errors are logged.
    binding.primaryButton.setOnClickListener {
      viewModel.signIn()
        .bindLifecycle(this)
        .subscribe({}, ::logError)
    }

    binding.secondaryButton.setOnClickListener {
      viewModel.signUp()
        .bindLifecycle(this)
        .subscribe({}, ::logError)
    }

    binding.logOutButton.setOnClickListener {
      viewModel.logOut()
        .bindLifecycle(this)
        .subscribe({}, ::logError)
    }

    viewModel.checkUserToken()
      .bindLifecycle(this)
      .subscribe()
  }
}
