/*
 * Base fragment built on RxFragment that injects its own fields in onCreate and hands a
 * support-fragment injector to its child fragments, which look it up through this parent.
 */
package com.ixtevik.android.tripplanner.core

import android.os.Bundle

import androidx.fragment.app.Fragment

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import elrilin.rxlifecyclecomponents.RxFragment

/** Injecting fields in a base fragment class.  */
abstract class DaggerFragment : RxFragment(), HasSupportFragmentInjector {

  /* DispatchingAndroidInjector handed to this fragment's child fragments. */
  @Inject lateinit var injector: DispatchingAndroidInjector<Fragment>

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the injector field is set before restored child fragments ask
    // for it.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun supportFragmentInjector(): AndroidInjector<Fragment> = injector
}
