/*
 * Converts between stored stop entities and the in-app ScheduledStop and ModeInfo models, in both
 * directions. Stop conversions copy fields one by one and pass the nested mode info to the
 * ModeInfo conversions, which copy the optional colour as red, green and blue.
 */
package elrilin.tripgo.data.stops

import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.StopType
import elrilin.tripgo.data.locations.bikepods.ModeInfoEntity
import elrilin.tripgo.data.locations.bikepods.ServiceColorEntity
import elrilin.tripkit.routing.ModeInfo
import elrilin.tripkit.routing.ServiceColor

/**
 * Transform [StopEntity] to [ScheduledStop] object used by in-app code.
 */
fun StopEntity.toScheduledStop(): ScheduledStop {
  return ScheduledStop().apply {
    address = this@toScheduledStop.address
    code = this@toScheduledStop.code
    popularity = this@toScheduledStop.popularity
    name = this@toScheduledStop.name
    services = this@toScheduledStop.services
    // Reads back the enum name that toEntity below stores as the stop type.
    type = StopType.from(this@toScheduledStop.stopType)
    timeZone = this@toScheduledStop.timeZone
    setWheelchairAccessible(this@toScheduledStop.wheelchairAccessible)
    lat = this@toScheduledStop.lat
    // The entity calls longitude lng while the in-app model calls it lon.
    lon = this@toScheduledStop.lng
    modeInfo = this@toScheduledStop.modeInfo.toModeInfo()
  }
}

/**
 * Create [ModeInfo] from its [ModeInfoEntity] representation.
 */
fun ModeInfoEntity.toModeInfo(): ModeInfo {
  return ModeInfo().apply {
    // A null alt becomes an empty string; the reverse mapping copies alternativeText as is.
    alternativeText = alt ?: ""
    description = this@toModeInfo.description
    id = this@toModeInfo.identifier
    localIconName = this@toModeInfo.localIcon
    remoteDarkIconName = this@toModeInfo.remoteDarkIcon
    remoteIconName = this@toModeInfo.remoteIcon
    remoteIconIsTemplate = this@toModeInfo.remoteIconIsTemplate
    // No colour stays null; otherwise its three components are copied into a new ServiceColor.
    color = this@toModeInfo.color?.let {
      ServiceColor(it.red, it.green, it.blue)
    }
  }
}

/**
 * Create [ModeInfoEntity] from its [ModeInfo] representation.
 */
fun ModeInfo.toEntity(): ModeInfoEntity {
  // The alias is needed because apply rebinds this, and inside let the name it is shadowed by the
  // colour, hence _it for the new entity.
  val it = this
  return ModeInfoEntity().apply {
    alt = it.alternativeText
    description = it.description
    identifier = it.id
    localIcon = it.localIconName
    remoteDarkIcon = it.remoteDarkIconName
    remoteIcon = it.remoteIconName
    remoteIconIsTemplate = it.remoteIconIsTemplate
    color = it.color?.let {
      ServiceColorEntity().also { _it ->
        _it.red = it.red
        _it.green = it.green
        _it.blue = it.blue
      }
    }
  }
}

/**
 * Transform [ScheduledStop] to [StopEntity].
 */
fun ScheduledStop.toEntity(): StopEntity {
  return StopEntity().apply {
    address = this@toEntity.address
    code = this@toEntity.code
    popularity = this@toEntity.popularity
    name = this@toEntity.name
    services = this@toEntity.services
    stopType = this@toEntity.type.name
    timeZone = this@toEntity.timeZone
    // Unknown accessibility is stored as false, so it reads back as not accessible.
    wheelchairAccessible = this@toEntity.wheelchairAccessible ?: false
    lat = this@toEntity.lat
    lng = this@toEntity.lon
    modeInfo = this@toEntity.modeInfo.toEntity()
  }
}
