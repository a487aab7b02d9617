/*
 * Exercises the DAOs of TripGoDatabase2 on an in-memory Room database that is built for each test
 * and closed after it. Each test saves entities made by the helpers at the bottom, then reads them
 * back through the query under test. Bike pods and car pods are read by cell and bounding box,
 * service alerts by trip and after deletion, and stop relations by parent. Rx results are taken
 * with blockingFirst or blockingGet, so the assertions see the first emitted list.
 */
package elrilin.tripgo.data.locations

import androidx.room.Room
import elrilin.tripgo.data.alerts.ServiceAlertEntity
import elrilin.tripgo.data.alerts.StopRelationEntity
import elrilin.tripgo.data.locations.bikepods.BikePodEntity
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.data.locations.bikepods.ModeInfoEntity
import elrilin.tripgo.data.locations.bikepods.Operator
import elrilin.tripgo.data.locations.carpods.CarPodEntity
import elrilin.tripgo.data.locations.carpods.CarPodVehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The generated DAOs of the tripgo2 database, on an in-memory copy of its schema.
 */
@RunWith(RobolectricTestRunner::class)
class TripGoDatabase2Test {
  private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TripGoDatabase2::class.java)
      .allowMainThreadQueries()
      .build()

  @After fun close() = db.close()

  @Test fun bikePodsLoadByCellAndStrictlyInsideTheBox() {
    val dao = db.getBikePodDao()
    // in and onEdge share cell c1, and onEdge lies at latitude -34.0, exactly on the box's south
    // edge. otherCell is inside the box but in c2.
    dao.saveLocations(listOf(
        bikePod("in", "c1", -33.5, 151.5),
        bikePod("onEdge", "c1", -34.0, 151.5),
        bikePod("otherCell", "c2", -33.5, 151.5)))

    // The box spans latitude -34 to -33 and longitude 151 to 152, so only in lies strictly inside
    // it and in cell c1.
    val found = dao.fetchLocationsInBounds(listOf("c1"), -34.0, 151.0, -33.0, 152.0).blockingFirst()
    assertEquals(listOf("in"), found.map { it.identifier })

    // findLocation returns the nested operator and modeInfo with the location, and null for an
    // unknown identifier.
    val stored = dao.findLocation("in")!!
    assertEquals("Bikes Inc", stored.bikePod.operator.name)
    assertEquals(7, stored.bikePod.availableBikes)
    assertEquals("me_mic_bic", stored.bikePod.modeInfo!!.identifier)
    assertNull(dao.findLocation("missing"))
  }

  @Test fun carPodsLoadInTheAreaWithTheirVehicles() {
    val dao = db.getCarPodDao()
    // p2 at latitude -35.0 lies south of the box; the one vehicle is tied to p1 through its code.
    dao.saveCarPods(
        listOf(carPod("p1", "c1", -33.5, 151.5), carPod("p2", "c1", -35.0, 151.5)),
        listOf(CarPodVehicle().apply { code = "p1"; name = "Corolla"; address = "petrol"; description = "ABC123" }))

    // south, west, north, east as the repository interface names them
    val found = dao.fetchCarPodsInArea(listOf("c1"), -34.0, 151.0, -33.0, 152.0).blockingFirst()
    assertEquals(listOf("p1"), found.map { it.id })
    // key returns the cell id that carPod set.
    assertEquals("c1", found[0].key)

    val vehicles = dao.getVehicles("p1")
    assertEquals(listOf("Corolla"), vehicles.map { it.name })
    assertEquals("ABC123", vehicles[0].description)
    // A pod with no vehicles gives an empty list, not null.
    assertEquals(emptyList<CarPodVehicle>(), dao.getVehicles("p2"))
  }

  @Test fun serviceAlertsAreFoundByTripAndDeletedById() {
    val dao = db.getParentStopDao()
    val a1 = alert("a1", "trip1")
    // a1 and a2 belong to trip1, and a3 to trip2.
    dao.saveAlerts(listOf(a1, alert("a2", "trip1"), alert("a3", "trip2")))
    assertEquals(setOf("a1", "a2"), dao.findByServiceTripId("trip1").blockingGet().map { it.alertId }.toSet())

    // Deletes the entity passed in and leaves a2 in place.
    dao.deleteAlerts(listOf(a1))
    assertEquals(listOf("a2"), dao.findByServiceTripId("trip1").blockingGet().map { it.alertId })
  }

  @Test fun stopRelationsAreFoundByParent() {
    val dao = db.getRealtimeInfoDao()
    // The pair P to C1 is saved twice but expected once, so duplicates must collapse.
    dao.saveStopRelations(listOf(
        StopRelationEntity("P", "C1"), StopRelationEntity("P", "C2"),
        StopRelationEntity("P", "C1"), StopRelationEntity("Q", "C3")))
    // Sorted before comparing, so the check does not rely on row order.
    assertEquals(listOf("C1", "C2"),
        dao.findByParentStopCode("P").blockingFirst().map { it.childrenStopCode }.sorted())
  }

  private fun bikePod(id: String, cell: String, lat: Double, lng: Double) = BikePodLocationEntity().apply {
    identifier = id
    cellId = cell
    this.lat = lat
    this.lng = lng
    bikePod = BikePodEntity().apply {
      availableBikes = 7
      totalSpaces = 10
      operator = Operator().apply { name = "Bikes Inc" }
      modeInfo = ModeInfoEntity().apply { identifier = "me_mic_bic"; localIcon = "bicycle" }
    }
  }

  private fun carPod(id: String, cell: String, lat: Double, lng: Double) = CarPodEntity().apply {
    this.id = id
    key = cell
    name = "Pod $id"
    localIcon = "car"
    operatorName = "Share Co"
    latitude = lat
    longitude = lng
  }

  /**
   * Only the id and the trip vary; every other field is a fixed value.
   */
  private fun alert(id: String, trip: String) =
      ServiceAlertEntity(id, trip, "Title $id", 1L, "warning", null, null, null, null, 0L, 0L, null)
}
