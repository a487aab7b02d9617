/*
 * Holds a place's name and optional street and city, all private.
 */
package elrilin.tripgo.locations

class Address(private val name: String, private val street: String?, private val city: String?)
