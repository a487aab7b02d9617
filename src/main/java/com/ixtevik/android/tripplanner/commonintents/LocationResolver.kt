/*
 * Turns a geo URI into candidate locations. The scheme-specific part is matched first against a
 * bare "lat,lon" pattern, then against "lat,lon?z=N". Otherwise the "q" query parameter is checked
 * for "lat,lon(label)", and any other non-empty q is geocoded as an address. Coordinates are
 * reverse geocoded and every result keeps the parsed coordinates. When nothing matches, the
 * observable errors.
 */
package com.ixtevik.android.tripplanner.commonintents

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.elrilin.android.common.model.Location
import rx.Observable
import elrilin.tripkit.geocoding.Geocoder2
import elrilin.tripkit.geocoding.ReverseGeocoder

open class LocationResolver(
    private val reverseGeocodable: ReverseGeocoder,
    private val geocodable: Geocoder2) {

  /**
   * Example: "12.5,-3.75" matches, with an optional sign and an optional decimal point in each
   * number.
   */
  private val coordinatesPattern = "^[+-]?\\d+\\.?\\d+,[+-]?\\d+\\.?\\d+$".toRegex()
  /**
   * Example: "12.5,-3.75?z=11", where the zoom has one or two digits.
   */
  private val zoomPattern = "^[+-]?\\d+\\.?\\d+,[+-]?\\d+\\.?\\d+\\?z=\\d{1,2}$".toRegex()
  /**
   * Example for the q value: "12.5,-3.75(Home)", where the bracketed label must be non-empty.
   */
  private val queryPattern = "^[+-]?\\d+\\.?\\d+,[+-]?\\d+\\.?\\d+\\(.+\\)$".toRegex()
  private val anyPattern = "^.+$".toRegex()

  open fun resolve(uri: Uri): Observable<List<Location>> {
    val ssp = uri.schemeSpecificPart

    if (ssp != null && coordinatesPattern.matches(ssp)) {
      return parseCoordinates(ssp)
    }

    if (ssp != null && zoomPattern.matches(ssp)) {
      return parseZoomCoordinates(ssp)
    }

    // The query is read from the whole URI string, with unregistered parameters allowed and every
    // character except NUL kept, so q can hold brackets and spaces.
    val query = UrlQuerySanitizer().apply {
      setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal())
      setAllowUnregisteredParamaters(true)
      parseUrl(uri.toString())
    }.getValue("q")

    // The coordinate query form is checked before the address fallback; otherwise anyPattern would
    // send "12.5,-3.75(Home)" to the geocoder.
    if (query != null && queryPattern.matches(query)) {
      return parseQueryCoordinates(query)
    }

    // An empty or missing q skips this branch and ends in the error below.
    if (query != null && anyPattern.matches(query)) {
      return geocodeAddress(query)
    }

    return Observable.error(IllegalArgumentException("Could not parse uri: $uri"))
  }

  private fun geocodeAddress(query: String): Observable<List<Location>> {
    // Each geocoded coordinate pair becomes a Location whose address is the raw query, and toList
    // gathers them into one list.
    return geocodable.geocode(query)
        .map { (lat, lon) ->
          Location(lat, lon).apply { address = query }
        }
        .toList()
  }

  private fun parseQueryCoordinates(ssp: String): Observable<List<Location>> {
    val roundBracketIndex = ssp.indexOf('(')
    // The text before "(" is split at the first comma; for "12.5,-3.75(Home)" this gives 12.5 and
    // -3.75.
    val (lat, lon) = ssp.substring(0, roundBracketIndex).split(",", limit = 2)
    return reverseGeocode(lat.toDouble(), lon.toDouble())
  }

  private fun parseZoomCoordinates(ssp: String): Observable<List<Location>> {
    // "12.5,-3.75?z=11" is cut at "?", so the zoom is ignored.
    val coordinatesPart = ssp.split("?").first()
    val (lat, lon) = coordinatesPart.split(",", limit = 2)
    return reverseGeocode(lat.toDouble(), lon.toDouble())
  }

  private fun parseCoordinates(ssp: String): Observable<List<Location>> {
    val (lat, lon) = ssp.split(",", limit = 2)
    return reverseGeocode(lat.toDouble(), lon.toDouble())
  }

  private fun reverseGeocode(lat: Double, lon: Double): Observable<List<Location>> {
    // Each reverse geocoded address is paired with the original coordinates rather than any
    // position from the geocoder.
    return reverseGeocodable.reverseGeocode(lat, lon)
        .map { address ->
          Location(lat, lon).apply { this.address = address }
        }.toList()
  }

}
