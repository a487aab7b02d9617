package elrilin.tripgo.data.stops

/**
 * Operations to manipulate [StopEntity]-s.
 */
abstract class StopDao {

  /**
   * Save given list of [StopEntity]-s.
   */
  abstract fun saveStops(stops: List<StopEntity>)

  /**
   * Load [StopEntity]-s with given list of codes.
   */
  abstract fun loadStops(codes: List<String>): List<StopEntity>
}
