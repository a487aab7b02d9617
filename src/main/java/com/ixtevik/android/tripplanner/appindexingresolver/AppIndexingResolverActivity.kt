/*
 * Picks one of two fragments from the launching intent and adds it as the whole screen the first
 * time the activity is created.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.os.Bundle
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment

/**
 * Opens the links the app handles: an intent carrying a "temporaryUrl" extra shows the trip behind
 * that URL, any other link goes to the resolver of go, stop and trip links.
 */
class AppIndexingResolverActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // After recreation the fragment manager restores the fragment already shown.
    if (savedInstanceState == null) {
      // hasExtra checks only for the key, so an intent whose temporaryUrl value is null still
      // takes this branch.
      val fragment = if (intent.hasExtra("temporaryUrl")) {
        // The fragment receives the whole launching intent, not just the extra.
        TemporaryUrlHandlerFragment.newInstance(intent)
      } else {
        AppIndexingResolverFragment()
      }
      supportFragmentManager.beginTransaction()
          .add(android.R.id.content, fragment)
          .commit()
    }
  }
}
