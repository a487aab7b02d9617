/*
 * Builds a FavoriteWorkProvider from the repository and context, returning it typed as
 * FavoritesStore so callers depend only on that interface.
 */
package elrilin.tripgo.agenda.sources

import android.content.Context
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import elrilin.tripgo.agenda.FavoritesStore

/**
 * Simple factory responsible for creating the [FavoriteWorkProvider].
 */
class FavoriteWorkProviderFactory {

    fun create(
            favoriteRepository: FavoriteRepository,
            context: Context)
            : FavoritesStore {

        return FavoriteWorkProvider(favoriteRepository, context)
    }

}
