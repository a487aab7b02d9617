/*
 * Company contact details; name is lateinit and throws if read before set.
 */
package elrilin.tripgo.data.locations.bikepods

class CompanyInfo {
  lateinit var name: String
  var phone: String? = null
  var website: String? = null
}
