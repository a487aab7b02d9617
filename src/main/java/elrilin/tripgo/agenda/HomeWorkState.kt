/*
 * One of four states: no location, unassigned, a home, or a work.
 */
package elrilin.tripgo.agenda

sealed class HomeWorkState {
  class NoLocation : HomeWorkState()
  class Unassigned : HomeWorkState()
  data class HasHome(val home: Home) : HomeWorkState()
  data class HasWork(val work: FavoriteWork) : HomeWorkState()
}
