/*
 * Returns the favourites-backed home source through its HomeRepository interface, so callers
 * outside this package never name the internal class.
 */
package elrilin.tripgo.agenda.sources

import android.content.Context
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import elrilin.tripgo.agenda.HomeRepository

class HomeRepositoryFactory {
    fun createHomeRepository(
            favoriteRepository: FavoriteRepository,
            context: Context): HomeRepository {
        return FavoriteHomeRepository(favoriteRepository, context)
    }
}
