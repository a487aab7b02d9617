/*
 * Shows a Street View panorama placed at the coordinates and facing the bearing passed in the
 * launching intent. newIntent packs lat, lng and bearing as extras, and onCreate reads them back
 * under the same keys and applies them once the panorama is ready. The panorama fragment is reused
 * when one is already attached under its tag, so recreating the activity does not add a second
 * copy.
 */
package elrilin.streetview

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.StreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera

class StreetViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager has already restored the tagged fragment, so the
        // lambda runs only on first creation; skipping the lookup would stack a second panorama
        // over android.R.id.content.
        val fragment = findFragmentByTag("streetViewPanoramaFragment") { tag ->
            val fragment = StreetViewPanoramaFragment()
            fragmentManager.beginTransaction().apply {
                add(android.R.id.content, fragment, tag)
                commit()
            }
            fragment
        }

        // Missing extras fall back to latitude 0.0, longitude 0.0 and bearing 0.
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        val bearing = intent.getFloatExtra("bearing", 0.0f)
        fragment.getStreetViewPanoramaAsync { panorama ->
            panorama.run {
                setPosition(LatLng(lat, lng))
                // A duration of 0 turns the camera to the bearing at once.
                animateTo(StreetViewPanoramaCamera.Builder().bearing(bearing).build(), 0)
            }
        }
    }

    // Returns the fragment already added under the tag, or the one created by ifNone.
    fun <T : Fragment> Activity.findFragmentByTag(tag: String, ifNone: (String) -> T): T
            = fragmentManager.findFragmentByTag(tag)?.run { this as T } ?: ifNone(tag)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, including ones other than home.
        return true
    }

    companion object {

        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun newIntent(context: Context, lat: Double, lng: Double, bearing: Float): Intent
                = Intent(context, StreetViewActivity::class.java)
                .putExtra("lat", lat)
                .putExtra("lng", lng)
                .putExtra("bearing", bearing)

    }
}
