/*
 * Refreshes the cached map locations for a set of cells in one request-and-store pass.
 * fetchLocations reads what is already held for the cells, sends their hash codes with the
 * request, and tries the region's servers in order. It then hands the answer's groups to
 * saveGroups, which writes them to the store, to the groups saver and to four per-kind savers.
 */
package elrilin.tripgo.data.locations

import com.elrilin.android.common.model.Region
import okhttp3.HttpUrl
import rx.Completable
import rx.Observable
import elrilin.tripgo.agenda.JsonSerializable
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository
import elrilin.tripgo.data.locations.carparks.CarParkMapper
import elrilin.tripgo.data.locations.carparks.CarParkSaver
import elrilin.tripgo.data.locations.carpods.CarPodMapper
import elrilin.tripgo.data.locations.carpods.CarPodSaver
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper

/**
 * Loads the locations of a region's cells (stops, car parks, on-street parking, bike and car
 * pods) from the server and stores each kind where the map reads it.
 */
open class LocationsRepository(
    private val locationsApi: LocationsApi,
    private val groupsSaver: GroupsSaver,
    private val reader: LocationsStore.Reader,
    private val writer: LocationsStore.Writer,
    private val config: JsonSerializable,
    private val bikePodLocationRepository: BikePodLocationRepository,
    private val carParkSaver: CarParkSaver,
    private val onStreetParkingRepository: OnStreetParkingRepository,
    private val carParkMapper: CarParkMapper,
    private val carPodMapper: CarPodMapper,
    private val onStreetParkingSpotMapper: OnStreetParkingSpotMapper,
    private val carPodSaver: CarPodSaver
) {

  /**
   * Stores the stops of the groups.
   */
  interface GroupsSaver {
    /**
     * Called synchronously with every group of the response, before any per-kind save starts.
     */
    fun saveGroups(groups: List<LocationsResponse.Group>)
  }

  /**
   * Sends the hash codes of the cells already held, asks each of the region's servers in turn
   * until one answers, and stores the groups of the answer.
   */
  open fun fetchLocations(region: Region, cellIds: List<String>): Completable {
    // associate maps each held key to its hash code, and a duplicate key keeps the later group.
    // Each server URL gets the path segment locations.json added. reduce chains the requests with
    // onErrorResumeNext, so for URLs A, B and C it tries A, then B if A fails, then C, and only
    // C's error reaches the caller. With no URLs, reduce fails with NoSuchElementException.
    // HttpUrl.parse returns null for an unparsable URL, so the !! throws. A null groups list saves
    // nothing and completes.
    return reader.readGroups(cellIds)
        .map { held -> LocationsRequestBody(region.name, cellIds, held.associate { it.key to it.hashCode }, config.toJson()) }
        .flatMap { body ->
          Observable.from(region.getURLs())
              .map { locationsApi.fetchLocationsAsync(HttpUrl.parse(it)!!.newBuilder().addPathSegment("locations.json").build().toString(), body) }
              .reduce { first, second -> first.onErrorResumeNext(second) }
              .flatMap { it }
        }
        .flatMapCompletable { saveGroups(it.groups.orEmpty()) }
        .toCompletable()
  }

  private fun saveGroups(groups: List<LocationsResponse.Group>): Completable {
    // The writer skips groups without stops, so it runs before the stops saver empties them.
    writer.saveGroups(groups)
    // Both synchronous saves finish while this method runs, before any of the merged Completables
    // is subscribed.
    groupsSaver.saveGroups(groups)
    // Each group yields four saves, so two groups merge eight Completables. merge runs them
    // together and ends at the first error. Absent lists become empty ones through orEmpty.
    return Completable.merge(groups.flatMap { group ->
      listOf(
          carParkSaver.saveCarParks(carParkMapper.mapCarParks(group.key, group.carParks.orEmpty())),
          onStreetParkingRepository.saveSpots(onStreetParkingSpotMapper.toSpots(group.key, group.onStreetParking.orEmpty())),
          bikePodLocationRepository.saveCell(group.key, group.bikePods.orEmpty()),
          carPodSaver.saveCarPods(carPodMapper.mapToEntities(group.key, group.carPods.orEmpty())))
    })
  }
}
