/*
 * An amount of money with a currency symbol that defaults to "$".
 */
package elrilin.tripgo.agenda

data class MoneyCost(val value: Float, val currency: String = "$")
