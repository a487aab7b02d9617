package elrilin.tripgo.data.favorites

import elrilin.tripgo.favorites.UserHasPressedGotItRepository

/**
 * Helps adapting the [GotItPreferences] to a [UserHasPressedGotItRepository]
 */
class GotItRepositoryAdapter {
  /**
   * Plain upcast: GotItPreferences already implements the interface, so the same instance comes
   * back.
   */
  fun asGotItRepository(repository: GotItPreferences): UserHasPressedGotItRepository {
    return repository
  }
}
