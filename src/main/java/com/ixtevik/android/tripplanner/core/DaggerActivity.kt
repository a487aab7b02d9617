/*
 * Base activity that has Dagger fill its fields and then offers two injectors, one for
 * support-library fragments and one for framework fragments, which fragments find through their
 * host activity. Injection runs in onCreate before super.onCreate, so the injected fields are set
 * before any base-class setup or fragment restoration that super starts.
 */
package com.ixtevik.android.tripplanner.core

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ixtevik.android.tripplanner.coreutils.BaseActivity

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasFragmentInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/** Injecting fields in a base class.  */
abstract class DaggerActivity : BaseActivity(), HasFragmentInjector, HasSupportFragmentInjector {

  /* DispatchingAndroidInjectors handed to this Activity's fragments. */
  @Inject lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>
  @Inject lateinit var frameworkFragmentInjector: DispatchingAndroidInjector<android.app.Fragment>

  override fun onCreate(savedInstanceState: Bundle?) {
    // Must come before super.onCreate, because fragments restored there may ask for the injectors,
    // and reading an unset lateinit field throws.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

  override fun fragmentInjector(): AndroidInjector<android.app.Fragment> = frameworkFragmentInjector
}
