/*
 * Splits the "Got it" hint into the text before and after a placeholder, and records when the user
 * presses the button.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel

import android.content.res.Resources
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import elrilin.tripgo.favorites.UserHasPressedGotItRepository

open class GotItViewModel(resources: Resources, private val userHasPressedGotItRepository: UserHasPressedGotItRepository) {

    val prefixText = ObservableField<String>()
    val suffixText = ObservableField<String>()

    init {
        // Formatting with a literal "%s" keeps a placeholder in the text, and splitTemplate then
        // cuts around it.
        splitTemplate(resources.getString(R.string.just_tap__perc_then__apost_perc_apost,
                "%s", resources.getString(R.string.add_to_home_screen)))
    }

    /**
     * "Tap %s then go" gives prefix "Tap " and suffix " then go". Text with no placeholder all
     * goes to the suffix. Null, or more than one placeholder, sets nothing.
     */
    fun splitTemplate(s: String?) {
        val list = s?.split("%s")
        if (list != null && list.size == 2) {
            prefixText.set(list[0])
            suffixText.set(list[1])
        } else if (list != null && list.size == 1) {
            if (s?.indexOf("%s") == 0) {
                prefixText.set(list[0])
            } else {
                suffixText.set(list[0])
            }
        }
    }

    fun onGotItClicked() {
        userHasPressedGotItRepository.markGotIt().subscribe()
    }

}
