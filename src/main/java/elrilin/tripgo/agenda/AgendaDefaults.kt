/*
 * Formats a money cost as its currency text followed by a whole number.
 */
package elrilin.tripgo.agenda

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

open class AgendaDefaults(private val getLocale: () -> Locale = { Locale.getDefault() }) {

    // Built once on first use, so the locale is read only then; CEILING with no fraction digits
    // turns 12.1 into 13, giving "$13" for currency "$".
    private val formatter by lazy {
        NumberFormat.getNumberInstance(getLocale()).apply {
            roundingMode = RoundingMode.CEILING
            maximumFractionDigits = 0
        }
    }

    open fun format(moneyCost: MoneyCost): String = moneyCost.currency + formatter.format(moneyCost.value)
}
