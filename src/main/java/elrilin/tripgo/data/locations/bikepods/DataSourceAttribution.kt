/*
 * Pairs an optional provider's CompanyInfo with an optional disclaimer for attribution.
 */
package elrilin.tripgo.data.locations.bikepods

class DataSourceAttribution {
  var provider: CompanyInfo? = null
  var disclaimer: String? = null
}
