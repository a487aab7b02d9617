/*
 * Wires a settings toolbar to a developer-mode flag: a long press on the toolbar turns the mode
 * on, and the menu item that opens the developer options screen is shown or hidden as the view
 * model's flag changes.
 */
package com.ixtevik.android.tripplanner.settings

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.ixtevik.android.tripplanner.R

fun Toolbar.setUpDeveloperOptions(activity: Activity, viewModel: DeveloperOptionsViewModel) {
    inflateMenu(R.menu.settings)
    setOnLongClickListener {
        viewModel.enableDeveloperMode()
        Toast.makeText(activity, "Successfully opened Developer options",
            Toast.LENGTH_SHORT).show()
        // Returning false leaves the long press unconsumed, so other long-click handling can still
        // run.
        return@setOnLongClickListener false
    }
    setOnMenuItemClickListener {
        if (it.itemId == R.id.developerOptions) {
            activity.startActivity(Intent(activity, DeveloperOptionsActivity::class.java))
        }
        // Every menu click is reported as handled, including items other than developerOptions.
        return@setOnMenuItemClickListener true
    }

    viewModel.isDeveloperModeEnabled.subscribe { enabled ->
        menu.findItem(R.id.developerOptions)?.isVisible = enabled
    }
}
