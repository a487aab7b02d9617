/*
 * Shows the priorities settings layout under an action bar whose up button closes the activity.
 */
package com.ixtevik.android.tripplanner.settings

import android.os.Bundle
import android.view.MenuItem
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.DaggerActivity

class PrioritiesActivity : DaggerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setContentView(R.layout.settings_priorities)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Every selected item is reported as handled, but only home closes the screen.
        return true
    }
}
