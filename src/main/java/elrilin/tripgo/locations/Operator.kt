/*
 * Describes an operator by fixed name, with phone and website that may change or be null.
 */
package elrilin.tripgo.locations

class Operator(val name: String, var phone: String?, var website: String?)
