/*
 * Builds the intent that opens the transport-mode details screen. On first creation, it adds the
 * details fragment as the activity's whole content.
 */
package com.ixtevik.android.tripplanner.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrilin.android.common.model.Region
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragment

/**
 * Hosts TransportModeDetailsFragment, which reads the mode id and the region from this intent.
 */
class TransportModeDetailsActivity : BaseActivity() {
  companion object {
    /**
     * The "region" and "modeId" keys are the only link between the caller and the fragment, so
     * renaming a key here means renaming it where it is read.
     */
    fun createIntent(context: Context, region: Region, modeId: String): Intent {
      return Intent(context, TransportModeDetailsActivity::class.java)
          .putExtra("region", region)
          .putExtra("modeId", modeId)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only a fresh start adds the fragment, because after recreation a second add would stack a
    // duplicate copy.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(android.R.id.content, TransportModeDetailsFragment())
          .commit()
    }
  }
}
