/*
 * Locale.US keeps the decimal point a dot whatever the device locale: 7 becomes "0.07" and 100
 * becomes "1.00".
 */
package elrilin.tripkit.a2brouting

import java.util.Locale

/**
 * Writes a trip priority, 0 to 100, as the weight the routing server reads: 50 becomes "0.50".
 */
object WeightingFormatter {
  fun format(value: Int): String = String.format(Locale.US, "%.2f", value / 100.0)
}
