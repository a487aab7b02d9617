/*
 * Holds display data for a transport mode. remoteIconIsTemplate defaults to false, and the color
 * may be absent.
 */
package elrilin.tripgo.data.locations.bikepods

/**
 * A transport mode's info as stored in the modeinfo_ columns; every text may be absent.
 */
class ModeInfoEntity {
  var identifier: String? = null
  var alt: String? = null
  var localIcon: String? = null
  var remoteIcon: String? = null
  var remoteDarkIcon: String? = null
  var description: String? = null
  var remoteIconIsTemplate: Boolean = false
  var color: ServiceColorEntity? = null
}
