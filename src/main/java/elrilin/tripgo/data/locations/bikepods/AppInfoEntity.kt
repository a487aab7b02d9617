/*
 * Holds an optional Android app address, referenced by Operator's appInfo field.
 */
package elrilin.tripgo.data.locations.bikepods

class AppInfoEntity {
  @Suppress("PropertyName")
  var appURLAndroid: String? = null
}
