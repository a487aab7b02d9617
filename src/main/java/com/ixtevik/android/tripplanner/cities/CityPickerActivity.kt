/*
 * Hosts the city picker screen: an intent carrying an optional nearby location starts this
 * activity, which places a CityPickerFragment that gets every intent extra as its arguments.
 */
package com.ixtevik.android.tripplanner.cities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.google.android.gms.maps.model.LatLng

class CityPickerActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The fragment is added only on first creation, because after recreation the fragment manager
    // restores the existing one and a second add would stack a duplicate.
    if (savedInstanceState == null) {
      val manager = supportFragmentManager
      manager.beginTransaction()
          .add(android.R.id.content, CityPickerFragment.newInstance(intent))
          .commit()
    }

  }

  companion object Launcher {
    /**
     * The nearby location may be null and is stored under the "nearbyLocation" extra, which
     * reaches the fragment's arguments unchanged.
     */
    fun createIntent(context: Context, nearbyLocation: LatLng?): Intent {
      return Intent(context, CityPickerActivity::class.java)
          .putExtra("nearbyLocation", nearbyLocation)
    }
  }
}
