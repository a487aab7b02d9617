/*
 * Concrete, open carpark type that inherits id-based equality and vacancy levels.
 */
package elrilin.tripgo.carpark

open class Carpark : CarparkBase()
