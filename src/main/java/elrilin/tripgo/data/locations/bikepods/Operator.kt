/*
 * Bike pod operator contact details plus optional app info; name must be set first.
 */
package elrilin.tripgo.data.locations.bikepods

class Operator {
  lateinit var name: String
  var phone: String? = null
  var website: String? = null

  var appInfo: AppInfoEntity? = null
}
